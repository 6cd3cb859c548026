/*
 * Abstract base for the a34 layout binding. The constructor passes the component, the root and the
 * observed-field count up to ViewDataBinding, and inflate builds a binding through the default
 * component.
 */
package app.ui.binding.layout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class TextStatsBinding extends ViewDataBinding {

    public TextStatsBinding(Object bindingComponent, View root, int localFieldCount,
            TextView title, TextView value, TextView point, TextView title_ph) {
        super(bindingComponent, root, localFieldCount);
    }

    // Inflates the layout with the default binding component
    public static @NonNull TextStatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds only when the registered mapper returns a TextStatsBinding for a34, as
        // StatsBinding is. attachToRoot decides whether the inflated view joins root.
        return (TextStatsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.a34, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
