/*
 * Shows three texts of a PrivacyTextViewModel in the agreement dialog and keeps them current
 * without a lifecycle owner. setViewModel removes the old model's observers, registers one shared
 * observer forever on each of the new model's three live texts, then copies their values into the
 * views; any later change reruns executeBindings, which copies all three again. The observers stay
 * until unbind runs, so the model holds the binding until then.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.agreement.dialog.PrivacyTextViewModel;

import com.cxt.bdjyyb.R;

/**
 * Binding of the first-launch agreement dialog (layout agreement_dialog): the title shows the view model's
 * user-agreement text, the two link lines its privacy-policy and third-party texts.
 */
public class AgreementDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView agreementTitle;
    @NonNull
    public final TextView firstLinkText;
    @NonNull
    public final TextView secondLinkText;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView cancelButton;

    @Nullable
    private PrivacyTextViewModel viewModel;

    /**
     * One observer instance for all three texts, so removeObserver in unbind finds the object that
     * was registered; it ignores the changed value and rereads every text.
     */
    private final Observer<CharSequence> rebind = text -> executeBindings();

    public AgreementDialogBinding(@NonNull View root) {
        super(null, root, 0);
        this.agreementTitle = root.findViewById(R.id.agreementTitle);
        this.firstLinkText = root.findViewById(R.id.firstLinkText);
        this.secondLinkText = root.findViewById(R.id.secondLinkText);
        this.agreeCheckBox = root.findViewById(R.id.agreeCheckBox);
        this.confirmButton = root.findViewById(R.id.confirmButton);
        this.cancelButton = root.findViewById(R.id.cancelButton);
    }

    @NonNull
    public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return new AgreementDialogBinding(inflater.inflate(R.layout.agreement_dialog, parent, attachToParent));
    }

    public void setViewModel(@Nullable PrivacyTextViewModel viewModel) {
        // Runs before the field changes, so the observers come off the old model rather than the
        // new one.
        unbind();
        this.viewModel = viewModel;
        if (viewModel != null) {
            for (LiveData<CharSequence> text : texts(viewModel)) {
                // observeForever must run on the main thread and calls the observer at once when
                // the text already holds a value, so executeBindings may run here before the call
                // below.
                text.observeForever(rebind);
            }
        }
        executeBindings();
    }

    @Nullable
    public PrivacyTextViewModel getViewModel() {
        return viewModel;
    }

    @SuppressWarnings("unchecked")
    private static LiveData<CharSequence>[] texts(PrivacyTextViewModel vm) {
        return new LiveData[]{vm.getUserAgreementText(), vm.getPrivacyPolicyText(), vm.getThirdPartyText()};
    }

    @Override
    public void unbind() {
        if (viewModel != null) {
            for (LiveData<CharSequence> text : texts(viewModel)) {
                text.removeObserver(rebind);
            }
        }
        super.unbind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
        PrivacyTextViewModel vm = viewModel;
        if (vm == null) {
            // With no model the views keep the text they last showed; a null model does not clear
            // them.
            return;
        }
        // A live text with no value yet gives null, which TextView shows as empty.
        agreementTitle.setText(vm.getUserAgreementText().getValue());
        firstLinkText.setText(vm.getPrivacyPolicyText().getValue());
        secondLinkText.setText(vm.getThirdPartyText().getValue());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
