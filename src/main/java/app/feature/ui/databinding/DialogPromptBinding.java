/*
 * Inflates dialog_prompt and keeps its three child views, found by id under the root. The caller
 * fills the ad container, shows or hides the progress view and handles the close button. With no
 * variables, every binding method does nothing and reports no pending work.
 */
package app.feature.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

/** Binding of the prompt sheet (layout dialog_prompt): the content's container, its loading view and the close button. */
public class DialogPromptBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final ImageView closeButton;

    public DialogPromptBinding(@NonNull View root) {
        super(null, root, 0);
        // Each field is whatever findViewById returns for its id.
        this.adContainer = root.findViewById(R.id.adContainer);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.closeButton = root.findViewById(R.id.closeButton);
    }

    @NonNull
    public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, inflate returns the parent. The ids are then looked up
        // under the parent rather than under the dialog's own root.
        return new DialogPromptBinding(inflater.inflate(R.layout.dialog_prompt, parent, attachToParent));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variable ids exist, so every value is refused.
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
