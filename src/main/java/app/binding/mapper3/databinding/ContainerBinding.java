/*
 * Gives typed access to the five FrameLayout slots of layout seu and inflates that layout through
 * the data-binding runtime; ItemBindingImpl looks the slots up and passes them in.
 */
package app.binding.mapper3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final FrameLayout firstContainer;

  @NonNull
  public final FrameLayout secondContainer;

  @NonNull
  public final FrameLayout thirdContainer;

  @NonNull
  public final FrameLayout fourthContainer;

  /**
   * Each slot is stored as passed, in parameter order, and the field count goes to ViewDataBinding
   * unchanged.
   */
  public ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout topContainer, FrameLayout firstContainer, FrameLayout secondContainer,
      FrameLayout thirdContainer, FrameLayout fourthContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topContainer = topContainer;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent, and the result is cast, so the runtime's binding for
    // seu must extend this class.
    return (ContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.seu, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
