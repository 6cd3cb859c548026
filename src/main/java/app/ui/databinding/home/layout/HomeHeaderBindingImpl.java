/*
 * Concrete header binding for R.layout.mv7: mapBindings collects the root and one id'd view, the
 * CategoryTabLayout goes to HomeHeaderBinding and the root is kept. Only one dirty flag is
 * tracked, and executeBindings clears it without touching any view.
 */
package app.ui.databinding.home.layout;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;
import com.app.shell.CategoryTabLayout;

public class HomeHeaderBindingImpl extends HomeHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps R.id.e4z to slot 1; slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.e4z, 1);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * All bits set, so bindings count as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public HomeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        // 2 is the bindings array length: the root plus one id'd view.
        this(bindingComponent, view, ViewDataBinding
                .mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private HomeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CategoryTabLayout) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it; setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set before requestRebind so hasPendingBindings stays true until the scheduled
                // pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id gets true, and the value is ignored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
