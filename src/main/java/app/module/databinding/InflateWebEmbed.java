/*
 * Binds the embedded web page layout by hand: the constructor looks up the toolbar and content
 * container by id once, and inflate creates the view tree and wraps it. No variables or observed
 * fields exist, so every data-binding override does nothing or returns false, and callers work
 * with the two views directly.
 */
package app.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Binding of the embedded web page (layout web_embed): its toolbar and the container of the page fragment. */
public class InflateWebEmbed extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewGroup container;

    public InflateWebEmbed(@NonNull View root) {
        super(null, root, 0);
        this.toolbar = root.findViewById(R.id.webToolbar);
        this.container = root.findViewById(R.id.webContent);
    }

    @NonNull
    public static InflateWebEmbed inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passes straight to LayoutInflater; when it is true with a parent, the
        // returned root is the parent, and the ids are looked up in the whole parent.
        return new InflateWebEmbed(inflater.inflate(R.layout.web_embed, parent, attachToParent));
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
