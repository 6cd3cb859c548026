/*
 * Concrete binding for R.layout.wjh: the public constructor walks the inflated hierarchy once with
 * mapBindings, and the private one casts the found views into HeaderBinding's fields. The layout
 * has no variables or observed fields, so the only state is dirtyFlags, which invalidateAll sets
 * to 1, executeBindings clears to 0 and hasPendingBindings reads, each under the instance lock.
 */
package app.databinding.layout5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public class HeaderBindingImpl extends HeaderBinding {
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1;

  static {
    // Slot numbers are indexes into the array mapBindings returns, with slot 0 kept for the root;
    // the view with R.id.o1t lands in bindings[1] and becomes subtitleView.
    viewIdMap.put(R.id.o1t, 1);
    viewIdMap.put(R.id.o87, 2);
  }

  public HeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 3 is the root plus the two mapped ids, and localFieldCount 0 is passed because
    // nothing is observed.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private HeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1],
        (LinearLayoutCompat) bindings[0], (TextView) bindings[2]);
    // The plain tag was needed only for the mapper's layout check in getDataBinder; it is cleared
    // here, and setRootTag then attaches this binding to the root view.
    this.containerLayout.setTag(null);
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
