/*
 * Inflates the web_toolbar layout, whose root view is itself the toolbar, and exposes it as a
 * field. There are no variables or observed fields, so the hooks report nothing pending and do
 * nothing.
 */
package app.databinding.base.web;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Binding of the web page's top bar (layout web_toolbar): its toolbar. */
public class WebToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    public WebToolbarBinding(@NonNull View root) {
        super(null, root, 0);
        // The cast needs web_toolbar's root to be an androidx Toolbar; any other root type throws
        // ClassCastException here.
        this.toolbar = (Toolbar) root;
    }

    @NonNull
    public static WebToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new WebToolbarBinding(inflater.inflate(R.layout.web_toolbar, parent, attachToParent));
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
