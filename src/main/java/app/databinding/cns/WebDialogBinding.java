/*
 * Wraps an inflated web_dialog view and keeps references to its toolbar and to the group the page
 * is put into. It has no variables, so every binding call does nothing and reports no pending
 * work.
 */
package app.databinding.cns;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Binding of the web page dialog (layout web_dialog): its toolbar and the container of the page fragment. */
public class WebDialogBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewGroup webContainer;

    public WebDialogBinding(@NonNull View root) {
        super(null, root, 0);
        // The layout ids (webToolbar, webContent) differ from the field names; a change to one id
        // has to be made here too.
        this.toolbar = root.findViewById(R.id.webToolbar);
        this.webContainer = root.findViewById(R.id.webContent);
    }

    @NonNull
    public static WebDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new WebDialogBinding(inflater.inflate(R.layout.web_dialog, parent, attachToParent));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variable ids exist here, so every value is refused.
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
