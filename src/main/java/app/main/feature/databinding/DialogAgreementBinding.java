/*
 * Binds the animated agreement dialog by hand: the constructor looks up five views by id, and a
 * view model's two LiveData texts are copied onto the agreement and policy views. setViewModel
 * detaches from any previous model, observes both texts with one shared observer and copies them
 * at once. Each later change of either text reruns executeBindings, which rereads both. unbind
 * removes those observers; until it runs, the LiveData keep this binding referenced and keep
 * calling it.
 */
package app.main.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.cxt.bdjyyb.R;

import app.agreement.dialog.PrivacyTextViewModel;

/**
 * Binding of the animated agreement dialog (layout dialog_agreement_animated): the start animation, and the view
 * model's user-agreement and privacy-policy texts on the views of those names.
 */
public class DialogAgreementBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView userAgreementText;
    @NonNull
    public final TextView privacyPolicyText;
    @NonNull
    public final TextView startButton;
    @NonNull
    public final TextView cancelButton;

    @Nullable
    private PrivacyTextViewModel viewModel;

    /**
     * Ignores the value it receives and rereads both texts, so one observer instance serves both
     * LiveData and can be removed from each in unbind.
     */
    private final Observer<CharSequence> rebind = text -> executeBindings();

    public DialogAgreementBinding(@NonNull View root) {
        // No binding component and no observable fields, so onFieldChange is never given any;
        // updates arrive only through the LiveData observers.
        super(null, root, 0);
        this.animationView = root.findViewById(R.id.animationView);
        this.userAgreementText = root.findViewById(R.id.userAgreementText);
        this.privacyPolicyText = root.findViewById(R.id.privacyPolicyText);
        this.startButton = root.findViewById(R.id.startButton);
        this.cancelButton = root.findViewById(R.id.cancelButton);
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return new DialogAgreementBinding(inflater.inflate(R.layout.dialog_agreement_animated, parent, attachToParent));
    }

    public void setViewModel(@Nullable PrivacyTextViewModel viewModel) {
        // Detaches the old model's observers before the field is replaced; observeForever must run
        // on the main thread, so call this there.
        unbind();
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.getUserAgreementText().observeForever(rebind);
            viewModel.getPrivacyPolicyText().observeForever(rebind);
        }
        // Copies the current values now, which also covers a LiveData that holds no value yet and
        // so sends no observer call.
        executeBindings();
    }

    @Nullable
    public PrivacyTextViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void unbind() {
        if (viewModel != null) {
            viewModel.getUserAgreementText().removeObserver(rebind);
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
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
        PrivacyTextViewModel vm = viewModel;
        // With no model the views keep whatever text they last had.
        if (vm == null) {
            return;
        }
        userAgreementText.setText(vm.getUserAgreementText().getValue());
        privacyPolicyText.setText(vm.getPrivacyPolicyText().getValue());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
