/*
 * Concrete binding for the wv0 layout: the public constructor maps three views by id and tag, the
 * private one passes them to LinearTextBinding, and the dirty-flag methods record that a rebind
 * was requested. Nothing is bound, so executeBindings only resets the flag.
 */
package app.databinding.layout4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public class LinearTextBindingImpl extends LinearTextBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        // The root takes slot 0, so ipo becomes slot 1 (title) and o87 slot 2 (subtitle);
        // mapBindings is sized 3 to match.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ipo, 1);
        viewIdMap.put(R.id.o87, 2);

    }

    public LinearTextBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private LinearTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, 0, (LinearLayoutCompat) os[0], (TextView) os[1], (TextView) os[2]);
        rootLayout.setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting a nonzero flag makes hasPendingBindings true until the scheduled
            // executeBindings runs.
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
        // Accepts any variable id and stores nothing.
        return true;
    }

}
