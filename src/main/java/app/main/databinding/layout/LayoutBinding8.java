package app.main.databinding.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.support.RootOnlyBinding;

/** Binding of a layout of {@link app.databinding2.AppBindingMapper} with no bound views in the tree: it holds the root. */
public class LayoutBinding8 extends RootOnlyBinding {
    public LayoutBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
