/*
 * Abstract binding for R.layout.n0v that exposes one image view and one text view as final fields
 * filled by the constructor. Each static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.n0v and casts the result.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package app.databinding.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class ImageTextLayoutBinding extends ViewDataBinding
{
    
    @NonNull
    public final ImageView imageView;
    
    @NonNull
    public final TextView textView;
    
    /**
     * The views are stored as given; ImageTextLayoutBindingImpl takes them from slots 1 and 2 of
     * its mapBindings array.
     */
    public ImageTextLayoutBinding(final Object o, final View view, final int n, final ImageView imageView, final TextView textView) {
        super(o, view, n);
        this.imageView = imageView;
        this.textView = textView;
    }
    
    @NonNull
    public static ImageTextLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // b is the attachToParent flag handed on to inflateInternal.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ImageTextLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // The cast holds because LayoutDataBinderMapper answers R.layout.n0v with an
        // ImageTextLayoutBindingImpl.
        return ( ImageTextLayoutBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.n0v, viewGroup, b, o);
    }
    
    @Deprecated
    public static ImageTextLayoutBinding bind(@NonNull final View view, @Nullable final Object o) {
        // Calls the static bind inherited from ViewDataBinding; with LayoutDataBinderMapper, a
        // root whose tag is missing or does not match makes it throw.
        return ( ImageTextLayoutBinding)bind(o, view, R.layout.n0v);
    }
    
    public static ImageTextLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ImageTextLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ImageTextLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view.
        return ( ImageTextLayoutBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.n0v, null, false, o);
    }
}
