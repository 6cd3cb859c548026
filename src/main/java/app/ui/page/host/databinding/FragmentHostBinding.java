/*
 * Wraps the host page's root and resolves the back button and the title by id once, in the
 * constructor. A caller either uses inflate to create the view and the binding together, or passes
 * a root it has already inflated.
 */
package app.ui.page.host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Binding of the fragment host page (layout fragment_host_page): back button, title and the fragment container. */
public class FragmentHostBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleText;

    public FragmentHostBinding(@NonNull View root) {
        // Zero observed fields and no component, so the empty overrides below are the whole
        // binding lifecycle.
        super(null, root, 0);
        this.backButton = root.findViewById(R.id.backButton);
        this.titleText = root.findViewById(R.id.titleText);
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates fragment_host_page and builds the binding over the returned view. With
        // attachToParent true, LayoutInflater returns the parent instead of the layout's root, so
        // the lookups then search the parent.
        return new FragmentHostBinding(inflater.inflate(R.layout.fragment_host_page, parent, attachToParent));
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
