/*
 * Concrete binding for hd2 that finds its views once in the constructor and has no variables or
 * expressions to evaluate. mapBindings walks the root and fills a six-slot array, with the root
 * layout at slot 0 and the five id-mapped views at slots 1 to 5, which the private constructor
 * hands to the base. dirtyFlags records whether a rebind is pending and is read and written under
 * this object's lock.
 */
package app.binding.generated.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * ItemLayout 数据绑定实现类
  */
public class ItemLayoutBindingImpl extends ItemLayoutBinding {

    /**
     * Maps each view id to its array slot from 1 to 5 for mapBindings, leaving slot 0 for the
     * root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
     
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cxt.bdjyyb.R.id.ucw, 1);
        sViewsWithIds.put(com.cxt.bdjyyb.R.id.pnr, 2);
        sViewsWithIds.put(com.cxt.bdjyyb.R.id.ipo, 3);
        sViewsWithIds.put(com.cxt.bdjyyb.R.id.rk2, 4);
        sViewsWithIds.put(com.cxt.bdjyyb.R.id.mo6, 5);
     }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1 with all bits set, and the constructor's invalidateAll then sets it to 1.
     */
    public long dirtyFlags = -1L;

    public ItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 is the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
            , (com.app.shell.DottedLineView) objects[4]
            , (android.view.View) objects[1]
            , (android.widget.TextView) objects[3]
            , (android.widget.TextView) objects[5]
            , (android.widget.TextView) objects[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        // Clears the layout tag that the mapper checked, and setRootTag then links the root view
        // to this binding.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs, and its only
        // effect is to reset dirtyFlags to 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id even though no variable is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
