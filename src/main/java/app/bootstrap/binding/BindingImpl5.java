package app.bootstrap.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.support.RootOnlyBinding;

/** Binding of a layout of {@link app.bootstrap.AppDataBinderMapper} with no bound views in the tree: it holds the root. */
public class BindingImpl5 extends RootOnlyBinding {
    public BindingImpl5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
