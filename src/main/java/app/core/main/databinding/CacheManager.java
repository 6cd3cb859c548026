package app.core.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.support.RootOnlyBinding;

/** Binding of a layout of {@link app.activity.LayoutDataBinderMapper} with no bound views in the tree: it holds the root. */
public class CacheManager extends RootOnlyBinding {
    public CacheManager(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
