/*
 * Gives the single-fragment page a binding without reading a layout resource: inflate builds a
 * bare FrameLayout in code and wraps it. Every binding hook does nothing or reports false, since
 * the frame holds no bound views and no variables.
 */
package app.core.page.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of the single-fragment page: an empty frame; the fragment goes into the activity's content. */
public class ActivityContainerBinding extends ViewDataBinding {

    public ActivityContainerBinding(@NonNull View root) {
        // No binding component and zero local fields, so nothing in this frame is ever observed.
        super(null, root, 0);
    }

    @NonNull
    public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The frame takes the inflater's context, and with it that context's theme.
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Added only when a parent is given and attachToParent is true; otherwise the caller must
        // add the returned root itself.
        if (parent != null && attachToParent) {
            parent.addView(root);
        }
        return new ActivityContainerBinding(root);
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
