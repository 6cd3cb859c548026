/*
 * Wraps the search screen's root and resolves its views once in the constructor. The header and
 * the search panel are nested bindings over their subtrees, so their children are reached as, for
 * example, header.titleText or layout.searchInput.
 */
package app.ui.binding.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cxt.bdjyyb.R;

/** Binding of the city search screen (layout l4x): header, saved-city list, search panel and the two buttons. */
public class SearchBinding extends ViewDataBinding {
    @NonNull
    public final SearchTitleBinding header;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final LayoutBindingBase layout;
    @NonNull
    public final View panelToggle;
    @NonNull
    public final View locateButton;

    public SearchBinding(@NonNull View root) {
        // A null component and zero observed fields mean this binding only holds view references.
        super(null, root, 0);
        this.header = new SearchTitleBinding(root.findViewById(R.id.header));
        this.resultsList = root.findViewById(R.id.resultsList);
        // The searchPanel view becomes the root of LayoutBindingBase. That binding keeps it in
        // spillDeferredH and finds the panel's title bar, input, clear button and list inside it.
        this.layout = new LayoutBindingBase(root.findViewById(R.id.searchPanel));
        this.panelToggle = root.findViewById(R.id.panelToggle);
        this.locateButton = root.findViewById(R.id.locateButton);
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
