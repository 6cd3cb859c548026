/*
 * Binds layout i4d with no variables or expressions: it only looks up the four views by id and
 * tags the root.
 */
package app.binding.extra.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.extra.databinding.BannerBinding;

import com.cxt.bdjyyb.R;

/** The binding of layout i4d ({@link BannerBinding}) over its inflated views. */
public class ExtraDetailBinding extends BannerBinding {

    public ExtraDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observed fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0, root.findViewById(R.id.spillDeferredC), root.findViewById(R.id.midAdPos),
                root.findViewById(R.id.loadedNames), root.findViewById(R.id.recyclerView));
        // Tags the root with this binding so DataBindingUtil.getBinding on that view returns it.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variable id is accepted, so every set reports false.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
