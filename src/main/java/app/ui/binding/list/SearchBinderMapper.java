/*
 * Lets the data-binding library resolve either a layout id or a layout tag to a binding. Both
 * lookups cover the same three layouts, so a layout added to one should be added to the other.
 */
package app.ui.binding.list;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.search.binding.AbstractLogger;

import com.cxt.bdjyyb.R;

/** Maps the city search layouts (l4x, rn2, cok) to their bindings. */
public class SearchBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each known id yields a fresh binding over the given view. Any other id returns null.
        if (layoutId == R.layout.l4x) {
            return new SearchBinding(view);
        } else if (layoutId == R.layout.rn2) {
            return new SearchItemBinding(view);
        } else if (layoutId == R.layout.cok) {
            return new AbstractLogger(view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts with several roots are not mapped, so this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags have the form layout/<name>_0. For example, layout/rn2_0 gives R.layout.rn2, and an
        // unknown or null tag gives 0.
        if ("layout/l4x_0".equals(tag)) {
            return R.layout.l4x;
        } else if ("layout/rn2_0".equals(tag)) {
            return R.layout.rn2;
        } else if ("layout/cok_0".equals(tag)) {
            return R.layout.cok;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
