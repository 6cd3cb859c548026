/*
 * Wraps an inflated prompt_dialog view, looks up its six child views by id, and keeps privacyText
 * in step with the view model's privacy-policy LiveData. setViewModel takes the observer off the
 * previous model, puts it on the new one with observeForever and copies the current text at once.
 * Each later change of that LiveData reaches executeBindings through the rebind observer. A
 * forever observer has no lifecycle to end it, so unbind or setViewModel(null) is what detaches it
 * from the model.
 */
package app.databinding.cns;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.agreement.dialog.PrivacyTextViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.cxt.bdjyyb.R;

/**
 * Binding of the prompt dialog (layout prompt_dialog): the view model's privacy text, the option and text lists,
 * the animation and the two buttons.
 */
public class PromptDialogBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final RecyclerView optionList;
    @NonNull
    public final RecyclerView textList;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView agreeButton;

    @Nullable
    private PrivacyTextViewModel viewModel;

    /**
     * The observer ignores the value it is handed and rereads it in executeBindings; one instance
     * is kept so that unbind removes the same object it added.
     */
    private final Observer<CharSequence> rebind = text -> executeBindings();

    public PromptDialogBinding(@NonNull View root) {
        // There is no DataBindingComponent and no observable field, so each view field holds
        // whatever findViewById returns for its id.
        super(null, root, 0);
        this.animationView = root.findViewById(R.id.animationView);
        this.privacyText = root.findViewById(R.id.privacyText);
        this.optionList = root.findViewById(R.id.optionList);
        this.textList = root.findViewById(R.id.textList);
        this.cancelButton = root.findViewById(R.id.cancelButton);
        this.agreeButton = root.findViewById(R.id.agreeButton);
    }

    @NonNull
    public static PromptDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return new PromptDialogBinding(inflater.inflate(R.layout.prompt_dialog, parent, attachToParent));
    }

    public void setViewModel(@Nullable PrivacyTextViewModel viewModel) {
        // Removes the observer from the old model before the swap, so a replaced model no longer
        // rewrites privacyText.
        unbind();
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.getPrivacyPolicyText().observeForever(rebind);
        }
        // Pushes the current value right away; with a null model executeBindings does nothing and
        // privacyText keeps its old text.
        executeBindings();
    }

    @Nullable
    public PrivacyTextViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void unbind() {
        if (viewModel != null) {
            viewModel.getPrivacyPolicyText().removeObserver(rebind);
        }
        super.unbind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // This binding declares no variable ids, so every id is refused; the view model only
        // arrives through setViewModel.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Rebinds on the spot rather than scheduling a pass, which is also why hasPendingBindings
        // can always answer false.
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
        if (viewModel != null) {
            // Before the LiveData holds a value, getValue returns null and the TextView shows
            // empty text.
            privacyText.setText(viewModel.getPrivacyPolicyText().getValue());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
