/*
 * Holds the two views of a page layout, a title bar and a list, as final fields; the class is
 * abstract, so a concrete subclass supplies the data binding hooks and passes both views in.
 */
package app.core.feature.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bridge.TitleBar;

/** Binding of the today-in-history page (layout inh): its title bar and list. */
public abstract class AbstractLogger extends ViewDataBinding {
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final RecyclerView recyclerView;

    protected AbstractLogger(Object bindingComponent, View root, int localFieldCount, TitleBar titleBar,
            RecyclerView recyclerView) {
        // Java requires the super call first, so the root and field count reach the base before
        // the view fields are set.
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }
}
