/*
 * Answers the library's lookups for the browser layout only. Its id or tag resolves to reh and
 * WebViewBinding, and anything else to null or 0.
 */
package app.ui.web.browser.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Maps the browser page's layout (reh) to its binding. */
public class WebBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return layoutId == R.layout.reh ? new WebViewBinding(view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Only the exact tag layout/reh_0 matches. Because equals is called on the literal, a null
        // tag gives 0 instead of throwing.
        return "layout/reh_0".equals(tag) ? R.layout.reh : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
