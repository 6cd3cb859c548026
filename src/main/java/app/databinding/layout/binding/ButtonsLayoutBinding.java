/*
 * Abstract binding for R.layout.k5o that exposes two buttons, a divider and two text views as
 * final fields filled by the constructor. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.k5o and casts the result.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class ButtonsLayoutBinding extends ViewDataBinding {


    
    @NonNull
    public final Button firstButton;
    
    @NonNull
    public final Button secondButton;
    
    @NonNull
    public final View divider;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView messageText;
    
    /**
     * Stores the views exactly as given; ButtonsLayoutBindingImpl passes them from its mapBindings
     * array, so the argument order must match there.
     */
    public ButtonsLayoutBinding(final Object o, final View view, final int n, final Button firstButton, final Button secondButton, final View divider, final TextView titleText, final TextView messageText) {
        super(o, view, n);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.divider = divider;
        this.titleText = titleText;
        this.messageText = messageText;
    }
    
    @NonNull
    public static ButtonsLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // b is the attachToParent flag handed on to inflateInternal.
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ButtonsLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // The cast holds because LayoutDataBinderMapper answers R.layout.k5o with a
        // ButtonsLayoutBindingImpl.
        return ( ButtonsLayoutBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.k5o, viewGroup, b, o);
    }
    
    @Deprecated
    public static ButtonsLayoutBinding bind(@NonNull final View view, @Nullable final Object o) {
        // Binds a view that is already inflated; when LayoutDataBinderMapper handles it, a root
        // whose tag is missing or does not match makes the call throw.
        return ( ButtonsLayoutBinding)ViewDataBinding.bind(o, view, R.layout.k5o);
    }
    
    public static ButtonsLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ButtonsLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static ButtonsLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view itself.
        return ( ButtonsLayoutBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.k5o, null, false, o);
    }
}
