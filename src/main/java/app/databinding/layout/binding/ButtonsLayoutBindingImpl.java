/*
 * Concrete binding for R.layout.k5o that finds its views once by id and writes nothing to them
 * afterwards. The public constructor runs mapBindings over the root view, passes the found views
 * to ButtonsLayoutBinding and then marks itself dirty. executeBindings only clears that dirty
 * flag, which hasPendingBindings reads.
 */
package app.databinding.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public class ButtonsLayoutBindingImpl extends ButtonsLayoutBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.gz3, 1);
        ButtonsLayoutBindingImpl.sViewsWithIds.put(R.id.t8z, 2);
        ButtonsLayoutBindingImpl.sViewsWithIds.put(R.id.line, 3);
        ButtonsLayoutBindingImpl.sViewsWithIds.put(R.id.rp4, 4);
        ButtonsLayoutBindingImpl.sViewsWithIds.put(R.id.ao3, 5);
    }
    
    public ButtonsLayoutBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // 6 is the array size, one slot for the root plus five for the id-mapped views.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, ButtonsLayoutBindingImpl.sIncludes, ButtonsLayoutBindingImpl.sViewsWithIds));
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for any variable id and keeps nothing, since executeBindings writes no
        // values to the views.
        return true;
    }
    
    private ButtonsLayoutBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slots are passed in reverse order, so firstButton is the view with id ao3 (slot 5) and
        // messageText is the view with id gz3 (slot 1).
        super(dataBindingComponent, view, 0, (Button)array[5], (Button)array[4], (View)array[3], (TextView)array[2], (TextView)array[1]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (LinearLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        // Sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        this.invalidateAll();
    }
}
