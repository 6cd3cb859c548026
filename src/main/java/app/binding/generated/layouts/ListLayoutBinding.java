/*
 * Abstract binding for the lye layout that keeps only the RecyclerView as a field. The constructor
 * also accepts a TextView and a View but does not store them. inflate inflates lye with the
 * default binding component and casts the result to this type.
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
 * ListLayout 数据绑定类
 */
public abstract class ListLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Parameter order must match the slots the subclass passes: the RecyclerView first, then the
     * TextView, then the plain View.
     */
    public ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , TextView recyclerViewContainer
        , View toolbarLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * 扩展视图
     */
    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (ListLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.cxt.bdjyyb.R.layout.lye, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
