/*
 * Typed references to the image, list and two text views of layout R.layout.a7y, plus an inflate
 * entry point that hands the layout to inflateInternal; the mapper then creates
 * ListPageBindingImpl, whose constructor supplies these views.
 */
package app.databinding.layout5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cxt.bdjyyb.R;

public abstract class ListPageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments run image, list, subtitle, title, then two further views; the TextView parameters
   * share a type, so a misordered call still compiles and binds the wrong text views.
   */
  public ListPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, RecyclerView recyclerView, TextView subtitleText,
      TextView titleText, View view, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same path as the header binding, but with R.layout.a7y, which AppDataBinderMapper maps to
    // ListPageBindingImpl.
    return ViewDataBinding.<ListPageBinding>inflateInternal(inflater, R.layout.a7y, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
