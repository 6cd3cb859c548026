/*
 * Holds the four views of layout i4d as final fields and inflates that layout through the
 * data-binding runtime; a subclass such as ExtraDetailBinding looks the views up by id and passes
 * them to the constructor.
 */
package app.binding.extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cxt.bdjyyb.R;

public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final View spillDeferredC;

  @NonNull
  public final TextView midAdPos;

  @NonNull
  public final TextView loadedNames;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses that bind no observable fields pass 0 as the local field count.
   */
  public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View spillDeferredC, TextView midAdPos, TextView loadedNames, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spillDeferredC = spillDeferredC;
    this.midAdPos = midAdPos;
    this.loadedNames = loadedNames;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal returns the binding the runtime maps to this layout, so the cast holds only
    // if that binding extends BannerBinding.
    return (BannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.i4d, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
