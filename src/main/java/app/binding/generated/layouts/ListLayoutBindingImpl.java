/*
 * Concrete binding for lye that maps its views once in the constructor and has no variables to
 * bind. mapBindings fills a four-slot array, with the root layout at slot 0 and the three
 * id-mapped views at slots 1 to 3. The constructor hands slots 3, 2 and 1 to the base in that
 * order. dirtyFlags, guarded by this object's lock, records a pending rebind.
 */
package app.binding.generated.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * ListLayout 数据绑定实现类
  */
public class ListLayoutBindingImpl extends ListLayoutBinding {

    /**
     * Maps the three view ids to array slots 1 to 3.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
     
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cxt.bdjyyb.R.id.ua0, 1);
        sViewsWithIds.put(com.cxt.bdjyyb.R.id.ugn, 2);
        sViewsWithIds.put(com.cxt.bdjyyb.R.id.h6q, 3);
     }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public ListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 is the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) objects[3]
            , (android.widget.TextView) objects[2]
            , (android.view.View) objects[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        // Clears the layout tag that the mapper checked, so setRootTag can link the root view to
        // this binding.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets dirtyFlags from -1 to 1 and requests a rebind.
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
        // Returns true for any variable id although nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing only marks the binding clean.
            dirtyFlags = 0;
        }
    }
}
