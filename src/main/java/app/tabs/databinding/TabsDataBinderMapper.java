/*
 * Maps two layout ids to their binding classes, checking each inflated root's tag before building
 * one. Views of any other layout get null. getLayoutId answers the reverse question, from tag to
 * layout id, and returns 0 for an unknown tag.
 */
package app.tabs.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feature.tabs.core.databinding.CategoryTabBinding;

import com.cxt.bdjyyb.R;

/** The data binder mapper of the tab bar: the tab item layout and the category tab layout (ky4). */
public class TabsDataBinderMapper extends DataBinderMapper {
    /**
     * Data binding tags a layout's root as "layout/", then the layout name, then "_0".
     */
    private static final String TAB_ITEM_TAG = "layout/tab_item_0";
    private static final String CATEGORY_TAB_TAG = "layout/ky4_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.ky4) {
            // A root whose tag differs, or that has no tag, throws instead of binding views that
            // may not be there.
            if (!CATEGORY_TAB_TAG.equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for ky4 is invalid. Received: " + view.getTag());
            }
            return new CategoryTabBinding(component, view);
        }
        if (layoutId != R.layout.tab_item) {
            return null;
        }
        if (!TAB_ITEM_TAG.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for tab_item is invalid. Received: " + view.getTag());
        }
        return new TabItemBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several roots are never bound here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (CATEGORY_TAB_TAG.equals(tag)) {
            return R.layout.ky4;
        }
        return TAB_ITEM_TAG.equals(tag) ? R.layout.tab_item : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Neither layout has binding variables, so there are no BR ids to name.
        return null;
    }
}
