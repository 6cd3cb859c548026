/*
 * Concrete binding for R.layout.drf that maps the inflated views into slots by id, hands slots 1
 * and 2 to the parent and marks itself dirty. No variables or observed fields exist, so
 * executeBindings only clears the flag that invalidateAll set.
 */
package app.binding.lottie;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.cxt.bdjyyb.R;

public class LottieTextBindingImpl extends LottieTextBinding {

  /**
   * Maps view id to slot index in the array that mapBindings fills. Slot 0 is the root, so
   * R.id.z2s lands in slot 1 (animationView) and R.id.rys in slot 2 (titleView).
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.z2s, 1);
    sViewsWithIds.put(R.id.rys, 2);
  }
  @NonNull
  public final ConstraintLayout mboundView0;

  public LottieTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private LottieTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag left on the root layout once mapping no longer needs it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones initial value with 1, which is still non-zero, so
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
    // The local field count is 0, so no observable change ever asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so clearing the flag is the only effect, and it makes hasPendingBindings
    // return false afterward.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // Non-zero while a rebind is pending.
  public long mDirtyFlags = 0xffffffffffffffffL;
}
