/*
 * Abstract data binding for the R.layout.d40 item layout; inflate goes through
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

public abstract class BannerItemBinding extends ViewDataBinding {


    @NonNull
    public static BannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BannerItemBinding>inflateInternal(inflater, R.layout.d40,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The image and text views are accepted but not kept here, so this class exposes no field for
     * them.
     */
    public BannerItemBinding(Object _bindingComponent, View root, int _localFieldCount, AppCompatImageView imageView, AppCompatTextView textView) {
        super(_bindingComponent, root, _localFieldCount);
    }
}
