/*
 * Declares the abstract binding type for layout web_page_data and its static factories. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and every bind
 * overload ends in ViewDataBinding.bind. Overloads without a component pass DataBindingUtil's
 * default one. Each result is cast, so the mapper that resolves this layout must return a
 * WebPageDataBinding; AppDataBinderMapper does this with WebPageDataBindingImpl.
 */
package app.feature.web.page.tabs.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class WebPageDataBinding extends ViewDataBinding {
    public WebPageDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static WebPageDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller's root and attachToRoot are passed through unchanged, adding only the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebPageDataBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper for web_page_data builds a WebPageDataBindingImpl once
        // the root tag matches.
        return (WebPageDataBinding) ViewDataBinding.bind(component, view, R.layout.web_page_data);
    }

    public static WebPageDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebPageDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebPageDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (WebPageDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_page_data, null, false, component);
    }

    @Deprecated
    @NonNull
    public static WebPageDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WebPageDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_page_data, root, attachToRoot, component);
    }
}
