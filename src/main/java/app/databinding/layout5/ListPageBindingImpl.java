/*
 * Concrete binding for R.layout.a7y: mapBindings collects the root and six identified views into a
 * seven-slot array, and the private constructor casts those slots into ListPageBinding's fields
 * plus its own rootLayout. No variables are bound; dirtyFlags goes from -1 to 1 during
 * construction and to 0 once executeBindings runs, each change made under the instance lock.
 */
package app.databinding.layout5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cxt.bdjyyb.R;

public class ListPageBindingImpl extends ListPageBinding {
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1;
  @NonNull
  public final ConstraintLayout rootLayout;

  static {
    // Each id gets a slot from 1 to 6; for example R.id.kla is slot 3, and bindings[3] is what the
    // constructor passes as the image view.
    viewIdMap.put(R.id.ua0, 1);
    viewIdMap.put(R.id.ugn, 2);
    viewIdMap.put(R.id.kla, 3);
    viewIdMap.put(R.id.y1n, 4);
    viewIdMap.put(R.id.s8f, 5);
    viewIdMap.put(R.id.bse, 6);
  }

  public ListPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots cover the root at index 0 plus the six ids in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  private ListPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type declared in the layout; a mismatch throws
    // ClassCastException while the binding is built.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3],
        (RecyclerView) bindings[6], (TextView) bindings[4], (TextView) bindings[2],
        (View) bindings[1], (TextView) bindings[5]);
    // Slot 0 is the root view, so this layout's root has to be a ConstraintLayout for the cast to
    // succeed.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    // clear dirty flags by requesting rebind
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
