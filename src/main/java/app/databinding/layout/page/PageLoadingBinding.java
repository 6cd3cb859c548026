/*
 * Holds the two frames of layout t3m, found by id under the root view. It has no variables and no
 * expressions, so every binding method does nothing and reports no pending work. Instances come
 * from PageLoadingBinderMapper.
 */
package app.databinding.layout.page;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Binding of the page-loading screen (layout t3m): the content frame and the frame the page's ad loads into. */
public class PageLoadingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final FrameLayout loadingContainer;

    public PageLoadingBinding(@NonNull View root) {
        // No binding component and zero observable fields.
        super(null, root, 0);
        // Each field is whatever findViewById returns under the given root.
        this.contentContainer = root.findViewById(R.id.contentContainer);
        this.loadingContainer = root.findViewById(R.id.loadingContainer);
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
