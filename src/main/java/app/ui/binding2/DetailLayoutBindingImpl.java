/*
 * Concrete binding for the detail layout with no variables or observable fields. The constructor
 * collects the layout's views into an eight-slot array through mapBindings, using sViewsWithIds to
 * place each id in a slot, then hands them to the parent constructor in the parent's field order.
 * Binding state is one dirty-flag word guarded by synchronizing on this; invalidateAll marks it
 * and requests a rebind, and executeBindings just clears it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cxt.bdjyyb.R;

public class DetailLayoutBindingImpl extends DetailLayoutBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // View id to slot index; slots run 1 to 7, and slot 0 is left for the root view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.xmj, 1);
    sViewsWithIds.put(R.id.p6, 2);
    sViewsWithIds.put(R.id.ilf, 3);
    sViewsWithIds.put(R.id.mxi, 4);
    sViewsWithIds.put(R.id.kla, 5);
    sViewsWithIds.put(R.id.y1n, 6);
    sViewsWithIds.put(R.id.v4a, 7);
  }

  public DetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the slot count: the root in slot 0 plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private DetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order, for example headerText comes from slot 7, which is
    // R.id.v4a, and iconImage from slot 1, R.id.xmj.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    // headerLayout is slot 0, the root view; its tag is cleared once the binding is attached.
    this.headerLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flag so the first rebind pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit suffices because the layout binds no variables.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero flag, including the initial -1, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every variableId, with nothing stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the only work, since there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = -1L;
}
