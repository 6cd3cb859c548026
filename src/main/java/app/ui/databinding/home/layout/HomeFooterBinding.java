/*
 * Declares the binding for R.layout.r47, holding its image view and text view. Each static factory
 * passes R.layout.r47 to ViewDataBinding's bind or inflateInternal, and the framework then creates
 * the concrete HomeFooterBindingImpl through the data-binding mappers. The no-component overloads
 * pass DataBindingUtil.getDefaultComponent() as the component argument.
 */
package app.ui.databinding.home.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class HomeFooterBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * localFieldCount is passed straight to ViewDataBinding; the two views come from the subclass,
     * which finds them in the inflated layout.
     */
    public HomeFooterBinding(Object component, View root, int localFieldCount,
            AppCompatImageView imageView, AppCompatTextView textView) {
        super(component, root,localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static HomeFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is passed in the tag parameter, which inflateInternal uses as the
        // DataBindingComponent.
        return inflateWithTagAndGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFooterBinding bindWithTag(@NonNull View view, @Nullable Object tag) {
        // The cast holds only if the framework resolves R.layout.r47 to a HomeFooterBinding
        // subclass; the mapper also checks the view's tag and throws on a mismatch.
        return (HomeFooterBinding)bind(tag, view, R.layout.r47);
    }

    public static HomeFooterBinding bind(@NonNull View view) {
        return bindWithTag(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithTag(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFooterBinding inflateWithTag(@NonNull LayoutInflater inflater,
            @Nullable Object tag) {
        // Not attached to any parent, so the caller must add the returned root to a view hierarchy
        // itself.
        return (HomeFooterBinding)inflateInternal(inflater, R.layout.r47, null, false, tag);
    }

    @Deprecated
    @NonNull
    public static HomeFooterBinding inflateWithTagAndGroup(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object tag) {
        return (HomeFooterBinding)inflateInternal(inflater, R.layout.r47, root, attachToRoot, tag);
    }
}
