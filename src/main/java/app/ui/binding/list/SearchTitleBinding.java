/*
 * Looks up the back button and the title text inside one title bar view. The search screen and its
 * panel each build one of these over their own title bar subtree.
 */
package app.ui.binding.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Title bar of the city search screens: the back button and the title. */
public class SearchTitleBinding extends ViewDataBinding {
    @NonNull
    public final View backButton;
    @NonNull
    public final TextView titleText;

    public SearchTitleBinding(@NonNull View root) {
        // No component and zero observed fields, so there are never bindings to execute.
        super(null, root, 0);
        this.backButton = root.findViewById(R.id.backButton);
        this.titleText = root.findViewById(R.id.titleText);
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
