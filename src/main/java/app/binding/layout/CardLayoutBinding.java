/*
 * Typed holder for the views of layout R.layout.cf5, created either by inflating that layout or by
 * binding a view that was already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the registered
 * mapper picks the concrete subclass, which fills the five view fields through the constructor.
 * The factories that take no component pass DataBindingUtil.getDefaultComponent().
 */
package app.binding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.web.inset.InsetView;
import com.cxt.bdjyyb.R;

public abstract class CardLayoutBinding
  extends ViewDataBinding {
  /**
   * The five view fields are final and set once by the constructor, so a binding keeps the same
   * view instances for its whole life.
   */
  @NonNull
  public final AppCompatButton actionButton;
  @NonNull
  public final InsetView customView;
  @NonNull
  public final AppCompatImageView iconView;
  @NonNull
  public final AppCompatTextView subtitleView;
  @NonNull
  public final AppCompatTextView titleView;

  /**
   * obj is the binding component, view the layout root, and i is passed to ViewDataBinding as the
   * count of observed local fields.
   */
  public CardLayoutBinding(Object obj, View view, int i, InsetView customView, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatImageView iconView, AppCompatButton actionButton) {
    super(obj, view, i);
    this.customView = customView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.actionButton = actionButton;
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    // z is the attach-to-parent flag, so with a non-null viewGroup and true the root is added to
    // that parent during inflation.
    return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
    // The cast holds only if the mapper registered for R.layout.cf5 returns a subclass of this
    // type.
    return (CardLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.cf5);
  }

  public static CardLayoutBinding bindDefault(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardLayoutBinding inflateDefault(@NonNull LayoutInflater layoutInflater) {
    // Goes through the two-argument variant, which inflates with a null parent and no attach, so
    // the root gets no layout params from a parent.
    return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardLayoutBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
    return (CardLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cf5, null, false, obj);
  }

  @Deprecated
  @NonNull
  public static CardLayoutBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
    return (CardLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.cf5, viewGroup, z, obj);
  }
}
