/*
 * Declares the typed view fields for the wv0 layout, a title and subtitle inside a
 * LinearLayoutCompat root, and an inflate helper; the concrete binding that fills them is built by
 * the app's mapper when the root tag matches.
 */
package app.databinding.layout4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class LinearTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayoutCompat rootLayout;

    public LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayoutCompat rootLayout, TextView tvTitle, TextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = tvTitle;
        this.subtitleView = tvSubtitle;
    }

    /**
     * The cast holds only when the mapper returns a LinearTextBinding subclass for R.layout.wv0,
     * which AppDataBinderMapper does after checking the root tag; otherwise it throws.
     */
    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToParent) {
        return (LinearTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wv0, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
