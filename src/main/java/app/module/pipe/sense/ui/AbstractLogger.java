/*
 * Binds the web page fragment layout by hand: the constructor finds the web view and reload button
 * by id, and inflate builds the tree and wraps it. The view model is only stored for callers to
 * read. executeBindings does nothing, so setting the model updates no view.
 */
package app.module.pipe.sense.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.module.web.WebViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Binding of the web page (layout web_page_fragment): the web view, its reload button and the page's view model. */
public class AbstractLogger extends ViewDataBinding {
    @NonNull
    public final WebView spillDeferredC;
    @NonNull
    public final View max;
    /**
     * Public and written by bindViewModel without any rebind; null until that call.
     */
    @Nullable
    public WebViewModel viewModel;

    public AbstractLogger(@NonNull View root) {
        super(null, root, 0);
        this.spillDeferredC = root.findViewById(R.id.pageWebView);
        this.max = root.findViewById(R.id.reloadButton);
    }

    @NonNull
    public static AbstractLogger inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new AbstractLogger(inflater.inflate(R.layout.web_page_fragment, parent, attachToParent));
    }

    public void bindViewModel(@Nullable WebViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Refuses every variable id, so a generic setVariable call cannot hand this binding its
        // view model; bindViewModel is the only way.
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
