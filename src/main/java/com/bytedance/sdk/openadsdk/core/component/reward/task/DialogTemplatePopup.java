/*
 * Shows a reward prompt as a native DialogWidget every time show is called, with no base-class
 * attempt first, and keeps it in a field for dismiss and isShowing. Cancel and confirm actions
 * close the dialog and forward to the callback's onCancel or onConfirm. The widget's separate
 * button click closes it and reports onClose instead. getRewardText always returns a prefix, the
 * amount and a suffix, with no check on the amount.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.task;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.widget.DialogWidget;
import com.bytedance.sdk.openadsdk.res.ResourceProvider;
import com.stringcodec.runtime.decode.StringDecoder;

import shield.strings.builder.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

public class DialogTemplatePopup extends PopupBase {
    /**
     * Null until show runs; later calls overwrite it, so earlier dialogs are no longer reached by
     * dismiss.
     */
    private DialogWidget dialog = null;

    public DialogTemplatePopup(Activity activity, AdInfo4 adInfo4) {
        super(activity, adInfo4);
    }

    @Override
    public void dismiss() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public RewardDialogTask.RewardResult show(final RewardCallback callback) {
        // No super.show call precedes this, so the native dialog is always built.
        final DialogWidget dialogWidget = new DialogWidget(activity);
        this.dialog = dialogWidget;
        dialogWidget.setTitle(ResourceUtils.getString(activity, StringDecoder.decode(new byte[]{}, 199))).setTitle(getTitleText()).setMessage(StringDecoder.decode(new byte[]{}, 83)).setButtonText(StringDecoder.decode(new byte[]{}, 167));
        // Uses the dialog background rather than the alert background.
        dialogWidget.setBackgroundDrawable(ResourceProvider.getDialogBackground(activity));
        dialogWidget.setActionListener(new DialogWidget.ActionListener() { // from class: com.bytedance.sdk.openadsdk.core.component.reward.task.DialogTemplatePopup.1
            @Override // com.bytedance.sdk.openadsdk.core.widget.DialogWidget.ActionListener
            public void onCancel() {
                dialogWidget.dismiss();
                RewardCallback rewardCallback = callback;
                if (rewardCallback != null) {
                    rewardCallback.onCancel();
                }
            }

            @Override // com.bytedance.sdk.openadsdk.core.widget.DialogWidget.ActionListener
            public void onConfirm() {
                dialogWidget.dismiss();
                RewardCallback rewardCallback = callback;
                if (rewardCallback != null) {
                    rewardCallback.onConfirm();
                }
            }
        });
        // A third path besides the action listener: this button reports onClose, so callers must
        // handle three outcomes.
        dialogWidget.setOnButtonClick(new View.OnClickListener() { // from class: com.bytedance.sdk.openadsdk.core.component.reward.task.DialogTemplatePopup.2
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                dialogWidget.dismiss();
                RewardCallback rewardCallback = callback;
                if (rewardCallback != null) {
                    rewardCallback.onClose();
                }
            }
        });
        dialogWidget.show();
        // Always reports success with the shown dialog, code 0 and an empty message.
        return new RewardDialogTask.RewardResult(true, 0, "", dialogWidget);
    }

    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public String getRewardText() {
        // Example: with amount 5 the result is the decoded prefix, then "5", then the decoded
        // suffix; with amount 0 the number 0 still appears.
        StringBuilder sb = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130));
        sb.append(this.amount);
        return BuilderStringDecryptor.TextBuilder.appendDecrypted(new byte[]{}, 32, sb);
    }

    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public boolean isShowing() {
        // False before the first show and after the dialog is dismissed.
        Dialog dialog = this.dialog;
        return dialog != null && dialog.isShowing();
    }
}
