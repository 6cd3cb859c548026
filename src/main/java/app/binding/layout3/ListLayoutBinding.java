/*
 * Abstract base for the list layout binding, inflated from R.layout.kqz with the default binding
 * component. Its constructor takes a RecyclerView, a text view and a toolbar view, but only the
 * RecyclerView is kept as a field.
 */
package app.binding.layout3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cxt.bdjyyb.R;

public abstract class ListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView titlePlace, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation and the choice of binding class are both delegated to
    // ViewDataBinding.inflateInternal.
    return ViewDataBinding.<ListLayoutBinding>inflateInternal(inflater, R.layout.kqz, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
