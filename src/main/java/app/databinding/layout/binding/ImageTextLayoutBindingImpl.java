/*
 * Concrete binding for R.layout.n0v that finds its image and text views once by id and writes
 * nothing to them afterwards. The public constructor runs mapBindings over the root, passes slots
 * 1 and 2 to ImageTextLayoutBinding and then marks itself dirty. executeBindings only clears that
 * flag, which hasPendingBindings reads.
 */
package app.databinding.layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public class ImageTextLayoutBindingImpl extends ImageTextLayoutBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.nmg, 1);
        ImageTextLayoutBindingImpl.sViewsWithIds.put(R.id.te9, 2);
    }
    
    public ImageTextLayoutBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // 3 is the array size, one slot for the root plus two for the id-mapped views.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, ImageTextLayoutBindingImpl.sIncludes, ImageTextLayoutBindingImpl.sViewsWithIds));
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
        // values.
        return true;
    }
    
    private ImageTextLayoutBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // imageView is the view with id nmg and textView is the view with id te9.
        super(dataBindingComponent, view, 0, (ImageView)array[1], (TextView)array[2]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (RelativeLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        // Sets mDirtyFlags to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        this.invalidateAll();
    }
}
