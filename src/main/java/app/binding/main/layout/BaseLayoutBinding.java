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
  public final FrameLayout linearLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView titleView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  public BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout linearLayout, FrameLayout constraintLayout, ConstraintLayout frameLayout,
      TextView textView, TextView textView3, TextView textView5, TextView textView11,
      TextView textView22, FrameLayout textView111, View textView1111) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.titleView = textView;
    this.titleView2 = textView3;
    this.textView = textView5;
    this.textView2 = textView11;
    this.textView3 = textView22;
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (BaseLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pwn, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
