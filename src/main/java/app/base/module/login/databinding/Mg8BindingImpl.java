package app.base.module.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.support.RootOnlyBinding;

/** Binding of a layout of {@link app.databinding.login.LoginBinderMapper} with no bound views in the tree: it holds the root. */
public class Mg8BindingImpl extends RootOnlyBinding {
    public Mg8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
