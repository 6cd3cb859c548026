/*
 * Abstract data binding for the R.layout.o6d item layout, created through
 * ViewDataBinding.inflateInternal with the default component.
 */
package app.binding.item;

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

public abstract class ListItemBinding extends ViewDataBinding {


    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.o6d,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The image and text view arguments are passed in but not kept, so this class exposes no field
     * for them.
     */
    public ListItemBinding(Object _bindingComponent, View root, int _localFieldCount, AppCompatImageView imageView, AppCompatTextView textView) {
        super(_bindingComponent, root, _localFieldCount);
    }
}
