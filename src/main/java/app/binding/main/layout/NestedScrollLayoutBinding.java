/*
 * Concrete binding for R.layout.pwn that has no variables or observable fields. The public
 * constructor gathers the layout's views into an 11-slot array through
 * ViewDataBinding.mapBindings. It hands ten of them to BaseLayoutBinding by slot and keeps slot 0,
 * the NestedScrollView root. A dirty flag, guarded by the instance lock, tracks whether a rebind
 * is pending: invalidateAll sets it and schedules a rebind, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package app.binding.main.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public class NestedScrollLayoutBinding extends BaseLayoutBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Each view id maps to its slot in the bindings array; slot 0 is reserved for the root, which
    // is why mapBindings is asked for 11 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ua0, 1);
    sViewsWithIds.put(R.id.err, 2);
    sViewsWithIds.put(R.id.gy8, 3);
    sViewsWithIds.put(R.id.ecd, 4);
    sViewsWithIds.put(R.id.dtu, 5);
    sViewsWithIds.put(R.id.cns, 6);
    sViewsWithIds.put(R.id.f1r, 7);
    sViewsWithIds.put(R.id.igk, 8);
    sViewsWithIds.put(R.id.yhf, 9);
    sViewsWithIds.put(R.id.w1p, 10);
  }

  @NonNull
  public final NestedScrollView mboundView0;

  /**
   * Starts non-zero, so hasPendingBindings reports true even before the constructor calls
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public NestedScrollLayoutBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private NestedScrollLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow sViewsWithIds; for example, slot 9 (R.id.yhf) becomes titleView and slot 4
    // (R.id.ecd) becomes frameContainer.
    super(bindingComponent, root, 0, (FrameLayout) bindings[4], (FrameLayout) bindings[3], (ConstraintLayout) bindings[5], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[6], (FrameLayout) bindings[10], (View) bindings[1]);
    this.mboundView0 = (NestedScrollView) bindings[0];
    // The layout's string tag has served its purpose once matched, and setRootTag then attaches
    // this binding to the root so the library can look it up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // No observable fields are tracked, so field changes never mark the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so execution only clears the flag, which makes hasPendingBindings return
      // false.
      mDirtyFlags = 0;
    }
  }
}
