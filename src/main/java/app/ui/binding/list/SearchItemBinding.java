/*
 * Holds the two views of one list row, found by id in the constructor. A row comes either from
 * inflate or from SearchBinderMapper when the library inflates layout rn2.
 */
package app.ui.binding.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Binding of a row of the city search lists (layout rn2): the city's name and the header shown above the first row. */
public class SearchItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView loadedNames;
    @NonNull
    public final View headerView;

    public SearchItemBinding(@NonNull View root) {
        super(null, root, 0);
        this.loadedNames = root.findViewById(R.id.loadedNames);
        this.headerView = root.findViewById(R.id.headerView);
    }

    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates rn2 into parent only when attachToParent is true. With true, LayoutInflater
        // returns the parent rather than the row's root, so the id lookups then search the whole
        // parent.
        return new SearchItemBinding(inflater.inflate(R.layout.rn2, parent, attachToParent));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // There are no data variables, so every setVariable call reports false.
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
