/*
 * Abstract binding for R.layout.i67 that exposes three text views as final fields. The data
 * binding runtime builds the concrete ThreeTextBindingImpl, which fixes which inflated view each
 * field holds.
 */
package app.binding.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class ThreeTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * ThreeTextBindingImpl passes the views in its own slot order, not in the id order of its map.
   */
  public ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component; with attachToRoot false, root only supplies
    // layout params.
    return ViewDataBinding.<ThreeTextBinding>inflateInternal(inflater, R.layout.i67, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
