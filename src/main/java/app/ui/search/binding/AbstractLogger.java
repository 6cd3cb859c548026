/*
 * Resolves the prompt's two views by id once, in the constructor. The prompt comes either from
 * inflate or from SearchBinderMapper when the library inflates layout cok.
 */
package app.ui.search.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Binding of the location prompt of the city search screen (layout cok): its two choices. */
public class AbstractLogger extends ViewDataBinding {
    @NonNull
    public final TextView loadedNames;
    @NonNull
    public final View toggleOn;

    public AbstractLogger(@NonNull View root) {
        super(null, root, 0);
        this.loadedNames = root.findViewById(R.id.loadedNames);
        this.toggleOn = root.findViewById(R.id.toggleOn);
    }

    @NonNull
    public static AbstractLogger inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates layout cok. With attachToParent true, LayoutInflater hands back the parent, so
        // loadedNames and toggleOn are then looked up anywhere under it.
        return new AbstractLogger(inflater.inflate(R.layout.cok, parent, attachToParent));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variables exist, so every id is refused with false.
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
