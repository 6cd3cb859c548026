/*
 * Concrete binding for R.layout.ozo that maps the root and one RecyclerView into slots, passes
 * slot 1 to the parent and marks itself dirty. With no variables or observed fields,
 * executeBindings only clears the flag that invalidateAll set.
 */
package app.binding.views;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.cxt.bdjyyb.R;

public class RecyclerBindingImpl extends RecyclerBinding {

  /**
   * Slot 0 is the root, so R.id.rx_ maps to slot 1, the RecyclerView.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rx_, 1);
  }
  @NonNull
  public final LinearLayoutCompat mboundView0;

  public RecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and R.id.rx_. AppBinderMapper calls this constructor only after the root
    // tag has matched.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clears the root tag that getDataBinder compared, once mapping is done.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with 1, which is still non-zero, so
        // hasPendingBindings reports true until executeBindings runs.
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable change requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flag is what lets hasPendingBindings return false.
        mDirtyFlags = 0;
    }
  }
  // Non-zero while a rebind is pending.
  public long mDirtyFlags = 0xffffffffffffffffL;
}
