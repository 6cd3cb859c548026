/*
 * Binds only the privacy-policy text of a PrivacyTextViewModel into the list-style agreement
 * dialog; the two lists, the tick box and the buttons are looked up but left to the caller to fill
 * and wire. setViewModel moves the observer from the old model to the new one and copies the
 * current text, and each later change copies it again through executeBindings. The observer is
 * registered forever, so it stays until unbind runs.
 */
package app.databinding.cns;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.agreement.dialog.PrivacyTextViewModel;

import com.cxt.bdjyyb.R;

/**
 * Binding of the agreement dialog with lists (layout dialog_agreement_list): the view model's privacy text, the
 * option and item lists, the tick box and the two buttons.
 */
public class DialogAgreementBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentText;
    @NonNull
    public final RecyclerView optionList;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView cancelButton;

    @Nullable
    private PrivacyTextViewModel viewModel;

    /**
     * One stored observer, so unbind removes the exact instance setViewModel registered.
     */
    private final Observer<CharSequence> rebind = text -> executeBindings();

    public DialogAgreementBinding(@NonNull View root) {
        super(null, root, 0);
        this.contentText = root.findViewById(R.id.contentText);
        this.optionList = root.findViewById(R.id.optionList);
        this.itemList = root.findViewById(R.id.itemList);
        this.agreeCheckBox = root.findViewById(R.id.agreeCheckBox);
        this.confirmButton = root.findViewById(R.id.confirmButton);
        this.cancelButton = root.findViewById(R.id.cancelButton);
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return new DialogAgreementBinding(inflater.inflate(R.layout.dialog_agreement_list, parent, attachToParent));
    }

    public void setViewModel(@Nullable PrivacyTextViewModel viewModel) {
        // Called first so the observer leaves the previous model, not the new one.
        unbind();
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.getPrivacyPolicyText().observeForever(rebind);
        }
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
        return false;
    }

    @Override
    public void invalidateAll() {
        // Rebinds at once; nothing is ever queued, which is why hasPendingBindings stays false.
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A null model leaves contentText unchanged rather than clearing it.
        if (viewModel != null) {
            contentText.setText(viewModel.getPrivacyPolicyText().getValue());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
