/*
 * Binds layout seu with no variables or expressions: it finds the five FrameLayout containers by
 * id, hands them to ContainerBinding and tags the root.
 */
package app.binding.mapper.impl;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.mapper3.databinding.ContainerBinding;

import com.cxt.bdjyyb.R;

/** The binding of layout seu ({@link ContainerBinding}) over its inflated views. */
public class ItemBindingImpl extends ContainerBinding {

    public ItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The ids must follow the constructor's parameter order: the top container first, then
        // first through fourth.
        super(bindingComponent, root, 0, root.findViewById(R.id.top_container), root.findViewById(R.id.first_container),
                root.findViewById(R.id.second_container), root.findViewById(R.id.third_container),
                root.findViewById(R.id.fourth_container));
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no bindings queued, executePendingBindings has nothing to run.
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
