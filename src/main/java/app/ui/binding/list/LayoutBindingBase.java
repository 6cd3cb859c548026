/*
 * Wraps an already inflated search panel and looks up its children by id once, in the constructor,
 * so callers reach them through final fields. The panel's own title bar gets a nested
 * SearchTitleBinding built over the titleBar subtree.
 */
package app.ui.binding.list;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cxt.bdjyyb.R;

/** Search panel of the city search screen: its title bar, the query field with its clear button and the result list. */
public class LayoutBindingBase extends ViewDataBinding {
    @NonNull
    public final View spillDeferredH;
    @NonNull
    public final SearchTitleBinding titleBar;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final View clearButton;
    @NonNull
    public final RecyclerView recyclerView;

    public LayoutBindingBase(@NonNull View root) {
        // There is no binding component and there are zero observed fields, so nothing is bound to
        // data and the overrides below stay no-ops.
        super(null, root, 0);
        this.spillDeferredH = root;
        // The titleBar view becomes the root of its own binding, and that binding searches only
        // inside this subtree for backButton and titleText.
        this.titleBar = new SearchTitleBinding(root.findViewById(R.id.titleBar));
        this.searchInput = root.findViewById(R.id.searchInput);
        this.clearButton = root.findViewById(R.id.clearButton);
        this.recyclerView = root.findViewById(R.id.recyclerView);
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
