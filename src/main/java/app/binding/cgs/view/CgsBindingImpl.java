/*
 * Concrete binding for the cgs layout. The constructor collects the layout's views into a six-slot
 * array through mapBindings. Slot 0 is the root LinearLayoutCompat and slots 1 to 5 are the ids
 * listed in sViewsWithIds. The layout binds no variables, so the dirty-flag methods only track
 * whether a rebind is pending, and executeBindings just clears the flags.
 */
package app.binding.cgs.view;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cxt.bdjyyb.R;

public class CgsBindingImpl extends CgsBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Each id gets the array slot its view is stored in. For example, R.id.rys goes to slot 5,
    // which the constructor casts to TextView for rysText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ra_, 1);
    sViewsWithIds.put(R.id.kla, 2);
    sViewsWithIds.put(R.id.y1n, 3);
    sViewsWithIds.put(R.id.s8f, 4);
    sViewsWithIds.put(R.id.rys, 5);
  }

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public CgsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 6 covers slot 0 for the root plus the five ids above. With a smaller size,
    // slot 5 would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private CgsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the parent constructor, not the slot order. The first argument is
    // slot 5 (rys), and raText comes from slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // The root's tag is cleared, and setRootTag then attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value 1 marks everything dirty, so the requested rebind runs executeBindings once.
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
    // Every variable id is accepted and reported as set, even though nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * All bits start set, so hasPendingBindings is true until the first executeBindings clears the
   * flags.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
