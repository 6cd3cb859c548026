/*
 * Concrete binding for layout kty. The public constructor collects seven views with mapBindings,
 * the root at index 0 and six id-tagged views at indices 1 to 6, and passes them by position to
 * ActivityCalendarBinding. No variables or expressions are bound, so the dirty-flag methods only
 * track whether a rebind was requested.
 */
package app.databinding.calendar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cxt.bdjyyb.R;

public class ActivityCalendarBindingImpl extends ActivityCalendarBinding{
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id gets a slot in the bindings array; slot 0 is reserved for the root, giving seven
    // slots in all.
    sViewsWithIds.put(R.id.srg, 1);
    sViewsWithIds.put(R.id.fof, 2);
    sViewsWithIds.put(R.id.w9e, 3);
    sViewsWithIds.put(R.id.q8o, 4);
    sViewsWithIds.put(R.id.d10, 5);
    sViewsWithIds.put(R.id.k54, 6);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ActivityCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example bindings[6], the view with id k54, becomes calendarView, and bindings[2], id
    // fof, becomes titleView.
    super(bindingComponent, root, 0
        , (com.haibin.calendarview.CalendarView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's layout tag once the views are mapped; setRootTag then attaches this
    // binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The all-ones field initializer runs right after super() returns and is replaced here by 1,
    // scheduling a first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One dirty bit keeps hasPendingBindings true until executeBindings resets it to 0.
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
    // Reports true for any variable id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so executing only clears the pending flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
