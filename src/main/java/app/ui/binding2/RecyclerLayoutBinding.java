/*
 * Declares typed view references for the R.layout.sy7 layout: a container, an image, a
 * RecyclerView and a title text. The constructor takes views located by a subclass and keeps four
 * of them in final fields. inflate goes through ViewDataBinding.inflateInternal with the default
 * binding component.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cxt.bdjyyb.R;
import com.app.bridge.StatusBarInsetView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat linearContainer;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Argument order is fixed and must match what the generated subclass passes; the three views
   * without a matching field are accepted here alongside the stored ones.
   */
  public RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat linearContainer, AppCompatImageView imageView,
      AppCompatTextView textView, RecyclerView recyclerView,
      ConstraintLayout layout, AppCompatTextView titleText,
      StatusBarInsetView statusBarInsetView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearContainer = linearContainer;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as false leaves the view detached, with root used only for layout
    // parameters.
    return ViewDataBinding.<RecyclerLayoutBinding>inflateInternal(inflater, R.layout.sy7, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
