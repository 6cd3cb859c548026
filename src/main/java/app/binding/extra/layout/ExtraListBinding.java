package app.binding.extra.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.support.RootOnlyBinding;

/** Binding of a layout of {@link app.binding.extra.ExtraDataBinderMapper} with no bound views in the tree: it holds the root. */
public class ExtraListBinding extends RootOnlyBinding {
    public ExtraListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
