/*
 * Holds the tab row and the page pager of layout ky4, found by id under the root view. setRootTag
 * marks the root as bound by this object. There are no variables, so the binding methods do
 * nothing and report no pending work.
 */
package app.feature.tabs.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cxt.bdjyyb.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of the category tab layout (layout ky4): its tab row and the pager of the tab pages. */
public class CategoryTabBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    public CategoryTabBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The component passed in is kept by the base class; there are no observable fields.
        super(component, root, 0);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
        // Tags the root with this binding, so data binding can look up the binding from the view
        // later.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variable ids exist, so every value is refused.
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
