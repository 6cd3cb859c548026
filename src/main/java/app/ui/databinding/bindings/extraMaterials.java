/*
 * Gives CnsBinding its views from an already inflated tree. The image is found by tag rather than
 * by id, and the root itself serves as the frame.
 */
package app.ui.databinding.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.databinding.cns.CnsBinding;

/** The binding of layout cns ({@link CnsBinding}) over its inflated views: the root frame and its image. */
public class extraMaterials extends CnsBinding {

    public extraMaterials(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root must be a FrameLayout, or the cast throws ClassCastException. The view tagged
        // binding_1 is cast to AppCompatImageView.
        super(bindingComponent, root, 0, (AppCompatImageView) root.findViewWithTag("binding_1"), (FrameLayout) root);
        // setRootTag attaches this binding to the root view, so the data-binding library can find
        // the binding again from that view.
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
