/*
 * Binds the a34 layout. The public constructor gathers its views into a five-slot array keyed by
 * viewIdMap. It passes four of them as TextViews to TextStatsBinding and keeps slot 0 as the root
 * ConstraintLayout. Rebinding is tracked by dirtyFlags alone: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package app.ui.binding.layout2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cxt.bdjyyb.R;

public class StatsBinding extends TextStatsBinding {

    // View ids mapped to their binding indices
    @Nullable
    public static final SparseIntArray viewIdMap;

    // Pending rebind flags; all bits set until the first rebind
    public long dirtyFlags = 0xffffffffffffffffl;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        
        // Slot 0 is left for the root, and the four ids fill slots 1 to 4, matching the array size
        // of 5 given to mapBindings.
        viewIdMap = new SparseIntArray();
        
        viewIdMap.put(R.id.krk, 1);
        
        viewIdMap.put(R.id.jde, 2);
        
        viewIdMap.put(R.id.e60, 3);
        
        viewIdMap.put(R.id.mu8, 4);
    }

    public StatsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private StatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matters: slot 3 becomes title, 4 value, 2 point and 1 title_ph, with zero
        // observed local fields declared.
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        
        this.rootLayout = (ConstraintLayout) bindings[0];
        
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        
        // Leaves one dirty bit and requests a rebind, so executeBindings runs once before
        // hasPendingBindings can report false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        
        requestRebind();
    }

    // This layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        
        return variableSet;
    }

    // No fields are observed
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
