/*
 * Binding of a layout made of four frame containers: a header, a side, a content and a footer
 * slot. The constructor stores each container so callers can put their own views into them. The
 * static inflate method builds the layout through the data binding runtime, using its default
 * component, and returns the binding.
 */
package app.fragment.tabs.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class TabContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final FrameLayout sideLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout footerLayout;

  public TabContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout headerLayout, FrameLayout sideLayout, FrameLayout contentLayout,
      FrameLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.sideLayout = sideLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static TabContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The runtime's result is cast to this binding type. With attachToRoot false, root only
    // supplies layout params, and the inflated view is not added to it.
    return (TabContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.q22, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
