/*
 * Typed holder for the views of layout R.layout.wjl: an animation view, a progress bar, a
 * constraint Group and a message text. Static factories either inflate the layout or bind an
 * existing root, and all of them reach ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id. The concrete subclass, chosen by the app mapper, passes the four views to
 * the constructor. Variants without a component use DataBindingUtil.getDefaultComponent().
 */
package app.binding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cxt.bdjyyb.R;

public
abstract
class ProgressLayoutBinding
    extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    /**
     * The Group lets callers show or hide the views it references with a single visibility change.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group group;
    @NonNull
    public final AppCompatTextView messageView;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Arguments arrive in the order animation, progress bar, group, message, which differs from
     * the field order above, so callers must pass them positionally in this order.
     */
    public ProgressLayoutBinding(Object obj, View view, int i, LottieAnimationView lottieAnimationView, ProgressBar progressBar, androidx.constraintlayout.widget.Group group, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.animationView = lottieAnimationView;
        this.progressBar = progressBar;
        this.group = group;
        this.messageView = appCompatTextView;
    }

    @NonNull
    public static ProgressLayoutBinding inflate(
        @NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup viewGroup,
        boolean z) {
        // Attaches to viewGroup only when z is true; a null viewGroup leaves the root unattached.
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static
    ProgressLayoutBinding bind(
        @NonNull View view,
        @Nullable Object obj) {
        // Looks up the binding for an already inflated root through the mapper; the cast fails
        // unless that mapper returns a subclass of this type.
        return (ProgressLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.wjl);
    }

    public static
    ProgressLayoutBinding bindDefault(
        @NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static
    ProgressLayoutBinding inflateDefault(
        @NonNull LayoutInflater layoutInflater) {
        // Uses a null parent and no attach, so the returned root has no parent layout params until
        // it is added somewhere.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static
    ProgressLayoutBinding inflateWithComponent(
        @NonNull LayoutInflater layoutInflater,
        @Nullable Object obj) {
        return (ProgressLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.wjl, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static
    ProgressLayoutBinding inflateWithComponent(
        @NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup viewGroup,
        boolean z,
        @Nullable Object obj) {
        // The other factories end here or in the two-argument variant, all naming R.layout.wjl.
        return (ProgressLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.wjl, viewGroup, z, obj);
    }
}
