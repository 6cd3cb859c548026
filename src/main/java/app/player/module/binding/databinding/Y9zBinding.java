package app.player.module.binding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.support.RootOnlyBinding;

/** Binding of a layout of {@link app.databinding.base.AppDataBinderMapper} with no bound views in the tree: it holds the root. */
public class Y9zBinding extends RootOnlyBinding {
    public Y9zBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
