/*
 * Wraps the browser page's root and finds its web view once by id. Nothing is bound to data, so
 * the overrides only satisfy ViewDataBinding.
 */
package app.ui.web.browser.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Binding of the browser page (layout reh): its web view. */
public class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    public WebViewBinding(@NonNull View root) {
        // No component and zero observed fields, matching the empty executeBindings below.
        super(null, root, 0);
        this.webView = root.findViewById(R.id.webView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, since no variable can be set.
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
