/*
 * Abstract data binding for a layout holding a text view and a Lottie animation view, exposing
 * both as final fields. Callers inflate it through the static inflate method, and the data binding
 * runtime builds the concrete LottieTextBindingImpl, which decides which inflated view lands in
 * each field.
 */
package app.binding.lottie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cxt.bdjyyb.R;

public abstract class LottieTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * LottieTextBindingImpl calls this with views it has already found in the root, passing 0 as the
   * local field count because it observes nothing.
   */
  public LottieTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.animationView = animationView;
  }

  @NonNull
  public static LottieTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.drf with the default binding component; with attachToRoot false, root only
    // supplies layout params.
    return ViewDataBinding.<LottieTextBinding>inflateInternal(inflater, R.layout.drf, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
