/*
 * Concrete binding for R.layout.i67 that maps the root and three text views into slots and hands
 * them to the parent in the order 2, 1, 3. With no variables or observed fields, executeBindings
 * only clears the flag set by invalidateAll in the constructor.
 */
package app.binding.views;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.cxt.bdjyyb.R;

public class ThreeTextBindingImpl extends ThreeTextBinding {

  /**
   * Slot 0 is the root, so R.id.title goes to slot 1, R.id.o1t to slot 2 and R.id.o87 to slot 3.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.o1t, 2);
    sViewsWithIds.put(R.id.o87, 3);
  }
  @NonNull
  public final LinearLayoutCompat mboundView0;

  public ThreeTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ThreeTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Traced through the map, firstText gets the R.id.o1t view, secondText the R.id.title view and
    // thirdText the R.id.o87 view.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clears the root tag that getDataBinder matched before calling this constructor.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value 1 replaces the all-ones initial value and still counts as pending.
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
    // The local field count is 0, so nothing observed can trigger a rebind.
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
