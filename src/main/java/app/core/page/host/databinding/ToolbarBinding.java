/*
 * Inflates the toolbar_page layout and looks up its back icon, title and footer by id once, in the
 * constructor, so callers read them as fields. No variables exist, and the other binding hooks do
 * nothing.
 */
package app.core.page.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Binding of the page host with a title bar (layout toolbar_page): back icon, title, the fragment container, footer. */
public class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView navIcon;
    @NonNull
    public final TextView title;
    @NonNull
    public final View footer;

    public ToolbarBinding(@NonNull View root) {
        super(null, root, 0);
        // findViewById gives null when an id is absent, whatever the NonNull marks say, so these
        // fields rely on toolbar_page holding navIcon, title and footer.
        this.navIcon = root.findViewById(R.id.navIcon);
        this.title = root.findViewById(R.id.title);
        this.footer = root.findViewById(R.id.footer);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new ToolbarBinding(inflater.inflate(R.layout.toolbar_page, parent, attachToParent));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // False tells data binding that the id is not a variable of this binding, so layout
        // variables are never stored here.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
