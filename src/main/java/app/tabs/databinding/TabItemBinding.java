/*
 * Binds a layout that has two views and no variables, so every binding hook does nothing. The
 * constructor declares zero observed fields to ViewDataBinding and finds the icon and label by id.
 * TabsDataBinderMapper builds it only after checking the root's tag.
 */
package app.tabs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Binding of the bottom tab item (layout tab_item): its icon and label; the layout has no variables. */
public class TabItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    public TabItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.icon = root.findViewById(R.id.icon);
        this.label = root.findViewById(R.id.label);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false tells the caller that this layout doesn't know the variable id, so every
        // setVariable is rejected.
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
