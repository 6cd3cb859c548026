/*
 * Abstract base for the item layout binding. It holds five final view references that a subclass
 * passes in from its mapped views. inflate builds it from layout R.layout.vn1 with the default
 * binding component, so the concrete type returned depends on how the data binding mapper resolves
 * that layout.
 */
package app.binding.layout3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class ItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  public ItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, LinearLayoutCompat container, AppCompatImageView iconView,
      TextView subtitleView, TextView timeView) {
    // The local field count goes to ViewDataBinding, and LinearItemBinding passes 0 because it
    // observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.container = container;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation and the choice of binding class are both delegated to
    // ViewDataBinding.inflateInternal.
    return ViewDataBinding.<ItemLayoutBinding>inflateInternal(inflater, R.layout.vn1, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
