package app.main.feature.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.support.RootOnlyBinding;

/** Binding of a layout of {@link app.main.feature.AppDataBinderMapperImpl} with no bound views in the tree: it holds the root. */
public class Layout3Binding extends RootOnlyBinding {
    public Layout3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
