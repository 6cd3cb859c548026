package app.ui.binding.list;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cxt.bdjyyb.R;

public class SearchBinding2 extends LayoutBindingBase {

    @Nullable
    public static final IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final ConstraintLayout rootLayout;

    /*
     * Pending rebind flags; all bits set until the first rebind
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    static {
        includedLayouts = new IncludedLayouts(6);
        
        // The included layout sits inside the view at index 1
        includedLayouts.setIncludes(1,
                new String[] {  },
                new int[] {  },
                new int[] {R.layout.yux});

        // View ids mapped to their binding indices
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.g5r, 3);
        viewIdMap.put(R.id.q3_, 4);
        viewIdMap.put(R.id.qkl, 5);
    }

    public SearchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppCompatImageView) bindings[4],
                (EditText) bindings[3],
                (RecyclerView) bindings[5],
                (CityViewModel) bindings[2],
                (LinearLayoutCompat) bindings[0]);
        
        this.rootLayout = (ConstraintLayout) bindings[1];
        
        this.rootLayout.setTag(null);
        
        setContainedBinding(midAdPos);
        
        this.spillDeferredH.setTag(null);
        
        setRootTag(root);
        
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        
        midAdPos.invalidateAll();
        
        requestRebind();
    }

    // Pending while this binding or the included one has work left
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        
        if (midAdPos.hasPendingBindings()) {
            return true;
        }
        
        return false;
    }

    // This layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        midAdPos.setLifecycleOwner(lifecycleOwner);
    }

    /*
     * Called when an observed field changes
     * @param localFieldId: index of the observed field
     * @param object: the observed object
     * @param fieldId: id of the changed property
     * @return boolean: true if the change needs a rebind
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        
        switch (localFieldId) {
            
            case 0 :
                return onChangeViewModel(
                        (CityViewModel) object,
                        fieldId);
        }
        
        return false;
    }

    /*
     * Handles a change of the included binding
     */
    private boolean onChangeViewModel(CityViewModel viewModel, int fieldId) {
        
        // Field id 0 stands for all properties
        if (fieldId == 0) {
            
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            
            return true;
        }
        
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        
        executeBindingsOn(midAdPos);
    }
}
