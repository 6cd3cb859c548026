/*
 * Binds the constraint-layout list screen: the public constructor maps the view tree into an array
 * once, the private one passes its entries up and keeps the root, then dirty flags track rebind
 * requests. No variable or field feeds a view, so executeBindings only clears the flag.
 */
package app.databinding.layout4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cxt.bdjyyb.R;

public class ConstraintRecyclerBinding extends RecyclerBinding {

    /**
     * Slot 0 of the mapBindings array is the root, so these ids fill slots 1 to 3.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * All bits set until invalidateAll stores 1; executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ua0, 1);
        viewIdMap.put(R.id.ugn, 2);
        viewIdMap.put(R.id.h6q, 3);

    }

    public ConstraintRecyclerBinding(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private ConstraintRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot 3 is the list, slot 2 a TextView, slot 1 a plain View.
        super(bindingComponent, root, 0, (RecyclerView) os[3], (TextView) os[2], (View) os[1]);
        rootLayout = (ConstraintLayout) os[0];
        // Clears the layout tag once mapping is done.
        rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


}
