/*
 * Abstract binding for R.layout.pwn that exposes a frame container and five text views as final
 * fields, each set once by the constructor. Subclasses such as NestedScrollLayoutBinding pass in
 * views collected from the layout. The static inflate method creates an instance through the data
 * binding library using its default component.
 */
package app.binding.main.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class BaseLayoutBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView hintView;

  /**
   * Argument position, not parameter name, decides which view each field receives: the first
   * FrameLayout becomes frameContainer, and the text views in order become the title, price,
   * status, description and hint views.
   */
  public BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout linearLayout, FrameLayout constraintLayout, ConstraintLayout frameLayout,
      TextView textView, TextView textView3, TextView textView5, TextView textView11,
      TextView textView22, FrameLayout textView111, View textView1111) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = linearLayout;
    this.titleView = textView;
    this.priceView = textView3;
    this.statusView = textView5;
    this.descriptionView = textView11;
    this.hintView = textView22;
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The cast relies on the binder produced for R.layout.pwn being a BaseLayoutBinding;
    // MainDataBinderMapper returns a NestedScrollLayoutBinding for that layout when the root tag
    // matches.
    return (BaseLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pwn, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
