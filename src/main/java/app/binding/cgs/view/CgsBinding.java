/*
 * Declares the binding type for the cgs layout: five child views held as final, non-null fields
 * that CgsBindingImpl fills from the mapped view array. inflate passes R.layout.cgs and the
 * default component to ViewDataBinding.inflateInternal and casts the result. The cast holds when
 * the registered mapper, CgsBinderMapper, builds a CgsBindingImpl, which it does only if the root
 * view's tag matches. Otherwise the mapper throws first.
 */
package app.binding.cgs.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class CgsBinding extends ViewDataBinding {
  @NonNull
  public final TextView rysText;

  @NonNull
  public final AppCompatTextView raText;

  @NonNull
  public final AppCompatImageView klaImage;

  @NonNull
  public final TextView y1nText;

  @NonNull
  public final TextView s8fText;

  public CgsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rysText, AppCompatTextView raText, AppCompatImageView klaImage, TextView y1nText,
      TextView s8fText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rysText = rysText;
    this.raText = raText;
    this.klaImage = klaImage;
    this.y1nText = y1nText;
    this.s8fText = s8fText;
  }

  @NonNull
  public static CgsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (CgsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cgs, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
