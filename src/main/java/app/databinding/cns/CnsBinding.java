/*
 * Abstract data binding for the cns layout that exposes its image view and root frame layout as
 * public fields. Every static inflate or bind overload fills in the default binding component from
 * DataBindingUtil, then hands off to an overload that asks the library to inflate or bind
 * R.layout.cns and casts the result to this type. A concrete subclass produced by the library does
 * the actual view lookup.
 */
package app.databinding.cns;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class CnsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Passes the binding component, root view and count of observed local fields to ViewDataBinding,
   * then keeps the two child views it was given.
   */
  public CnsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static CnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (CnsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cns, root, attachToRoot, component);
  }

  @NonNull
  public static CnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false for attach mean the inflated views join no container, so the caller
    // must place getRoot() itself.
    return (CnsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cns, null, false, component);
  }

  public static CnsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CnsBinding bind(@NonNull View view, @Nullable Object component) {
    return (CnsBinding)bind(component, view, R.layout.cns);
  }
}
