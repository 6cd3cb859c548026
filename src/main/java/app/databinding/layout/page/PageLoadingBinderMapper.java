/*
 * Gives data binding the binding class for layout t3m, and for the tag that layout's root carries.
 * Every other layout, tag, multi-root view set or BR id gets null or 0, which a merged mapper
 * reads as "not mine" and passes on to the next mapper.
 */
package app.databinding.layout.page;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Maps the page-loading layout (t3m) to its binding. */
public class PageLoadingBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The layout id alone chooses the binding; the component argument is not used.
        return layoutId == R.layout.t3m ? new PageLoadingBinding(view) : null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts bound as several root views are never mapped here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Only the exact root tag "layout/t3m_0" resolves; any other tag, null included, gives 0.
        return "layout/t3m_0".equals(tag) ? R.layout.t3m : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
