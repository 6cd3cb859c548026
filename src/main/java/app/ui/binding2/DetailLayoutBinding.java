/*
 * Declares the typed view references for the R.layout.k9m layout and a static inflate entry point.
 * The eight view fields are final and set only by the constructor, which a generated subclass
 * calls with views it has located in the inflated layout. inflate delegates to
 * ViewDataBinding.inflateInternal with the default binding component, so the concrete subclass is
 * chosen by the data-binding mappers rather than here.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class DetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final TextView footerText;

  /**
   * Receives the already-found views in this fixed order; a subclass must pass them in the same
   * order or fields will hold views of the wrong role.
   */
  public DetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView headerText, ConstraintLayout headerLayout, AppCompatImageView iconImage,
      AppCompatImageView closeImage, ConstraintLayout bodyLayout, AppCompatTextView subtitleText,
      AppCompatTextView actionText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.closeImage = closeImage;
    this.bodyLayout = bodyLayout;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.footerText = footerText;
  }

  @NonNull
  public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<DetailLayoutBinding>inflateInternal(inflater, R.layout.k9m, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
