/*
 * Concrete binding for the item layout. mapBindings fills a five-slot array from the root view:
 * the root LinearLayoutCompat goes to slot 0 and the four ids of sViewsWithIds go to slots 1 to 4.
 * The private constructor passes these slots to ItemLayoutBinding in its parameter order, so slot
 * 1 becomes the title, 3 the icon, 4 the subtitle and 2 the time view. The dirty flag only tracks
 * one pending rebind, which invalidateAll sets and executeBindings clears.
 */
package app.binding.layout3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.cxt.bdjyyb.R;

public class LinearItemBinding extends ItemLayoutBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The slot numbers here must match the casts in the private constructor; a changed number
    // would hand the wrong view to a typed field and fail with a ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ipo, 1);
    sViewsWithIds.put(R.id.s8f, 2);
    sViewsWithIds.put(R.id.kla, 3);
    sViewsWithIds.put(R.id.y1n, 4);
  }

  public LinearItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private LinearItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (LinearLayoutCompat) bindings[0]
        , (AppCompatImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    // Here container is the root view, so it is the same view that setRootTag stores this binding
    // on next.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the only bit this binding uses; any nonzero value counts as pending.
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
