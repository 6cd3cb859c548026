/*
 * Abstract binding for R.layout.ozo that exposes its RecyclerView. The data binding runtime builds
 * the concrete RecyclerBindingImpl, and AppBinderMapper also creates it directly after checking
 * the root tag.
 */
package app.binding.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cxt.bdjyyb.R;

public abstract class RecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, the parent only supplies layout
    // params.
    return ViewDataBinding.<RecyclerBinding>inflateInternal(inflater, R.layout.ozo, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
