package app.main.ui.progress.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.support.RootOnlyBinding;

/** Binding of a layout of {@link ui.progress.LayoutBindingMapper} with no bound views in the tree: it holds the root. */
public class CityListFragment extends RootOnlyBinding {
    public CityListFragment(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
