/*
 * Holds typed references to the three views of layout R.layout.wjh and inflates that layout
 * through the data binding library. inflate hands the layout and the default component to
 * inflateInternal, which reaches AppDataBinderMapper and so builds HeaderBindingImpl, whose
 * constructor fills these final fields.
 */
package app.databinding.layout5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  /**
   * The container sits between the two TextViews here, unlike the field order; both TextView
   * parameters share a type, so swapping subtitleView and titleView still compiles but binds the
   * wrong views.
   */
  public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtitleView, LinearLayoutCompat containerLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.containerLayout = containerLayout;
    this.titleView = titleView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded unchanged, so with a null root the inflated view is returned
    // unattached.
    return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.wjh, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
