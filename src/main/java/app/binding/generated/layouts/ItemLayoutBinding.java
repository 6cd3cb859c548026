/*
 * Abstract binding for the hd2 layout that exposes five views as public final fields. The
 * constructor sets these fields once from the views a subclass looks up, and inflate creates the
 * binding from the layout resource.
 */
package app.binding.generated.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * ItemLayout 数据绑定类
 */
public abstract class ItemLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.app.shell.DottedLineView header;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView actionView;

    public ItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.app.shell.DottedLineView header,
        android.view.View divider,
        TextView action,
        TextView subtitle,
        TextView title) {
        // _localFieldCount is the number of observable fields the base class tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.divider = divider;
        this.titleView = action;
        this.subtitleView = subtitle;
        this.actionView = title;
    }

    /**
     * 扩展视图
     */
    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates hd2 with the default binding component; the cast relies on the mapper returning
        // an ItemLayoutBinding subtype for that layout.
        return (ItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.cxt.bdjyyb.R.layout.hd2, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
