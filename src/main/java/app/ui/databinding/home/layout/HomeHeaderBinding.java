/*
 * Declares the binding for R.layout.mv7, holding one CategoryTabLayout. Each static factory passes
 * R.layout.mv7 to ViewDataBinding's bind or inflateInternal, and the framework then builds
 * HomeHeaderBindingImpl through the mappers. The no-component overloads pass
 * DataBindingUtil.getDefaultComponent() as the component argument.
 */
package app.ui.databinding.home.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;
import com.app.shell.CategoryTabLayout;

public abstract class HomeHeaderBinding extends ViewDataBinding {

    @NonNull
    public final CategoryTabLayout container;

    /**
     * The container comes from the subclass, which finds it in the inflated layout;
     * localFieldCount goes straight to ViewDataBinding.
     */
    public HomeHeaderBinding(Object component, View root, int localFieldCount,
            CategoryTabLayout container) {
        super(component, root,localFieldCount);
        this.container = container;
    }

    @NonNull
    public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithTagAndGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeHeaderBinding bindWithTag(@NonNull View view, @Nullable Object tag) {
        // The cast relies on the framework resolving R.layout.mv7 to a HomeHeaderBinding subclass,
        // after the mapper's tag check passes.
        return (HomeHeaderBinding)bind(tag, view, R.layout.mv7);
    }

    public static HomeHeaderBinding bind(@NonNull View view) {
        return bindWithTag(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithTag(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeHeaderBinding inflateWithTag(@NonNull LayoutInflater inflater,
            @Nullable Object tag) {
        // Inflated with no parent and not attached, so the caller adds the root to a hierarchy.
        return (HomeHeaderBinding)inflateInternal(inflater, R.layout.mv7, null, false, tag);
    }

    @Deprecated
    @NonNull
    public static HomeHeaderBinding inflateWithTagAndGroup(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object tag) {
        return (HomeHeaderBinding)inflateInternal(inflater, R.layout.mv7, root, attachToRoot, tag);
    }
}
