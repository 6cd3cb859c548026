/*
 * Shows a reward prompt for an activity, first letting the base popup try to show and only
 * building a native DialogWidget when that attempt does not report success. The built dialog is
 * kept in a field so dismiss and isShowing act on it. Both user choices close the dialog before
 * forwarding to the caller's RewardCallback. getRewardText picks among three texts by whether a
 * count is enabled and whether the amount is positive.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.task;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.widget.DialogWidget;
import com.bytedance.sdk.openadsdk.res.ResourceProvider;
import com.stringcodec.runtime.decode.StringDecoder;

import shield.strings.builder.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

public class AlertPopup extends PopupBase {
    /**
     * Null until the native path of show runs; each such call replaces it, so dismiss and
     * isShowing only see the most recent dialog.
     */
    private DialogWidget dialog = null;

    public AlertPopup(Activity activity, AdInfo4 adInfo4) {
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
        // A successful base result is returned as is, so no native dialog is created and the field
        // keeps its previous value.
        RewardDialogTask.RewardResult show = super.show(callback);
        if (show.isSuccess()) {
            return show;
        }
        final DialogWidget dialogWidget = new DialogWidget(this.activity);
        // Stored before styling and showing so that dismiss can reach the dialog as soon as it
        // exists.
        this.dialog = dialogWidget;
        dialogWidget.setTitle(ResourceUtils.getString(this.activity, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148))).setTitle(getTitleText()).setMessage(StringDecoder.decode(new byte[]{}, 36)).setButtonText(StringDecoder.decode(new byte[]{}, 245));
        dialogWidget.setBackgroundDrawable(ResourceProvider.getAlertBackground(this.activity));
        dialogWidget.setActionListener(new DialogWidget.ActionListener() { // from class: com.bytedance.sdk.openadsdk.core.component.reward.task.AlertPopup.1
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
        dialogWidget.show();
        // Success result carrying the dialog itself, with code 0 and an empty message.
        return new RewardDialogTask.RewardResult(true, 0, "", dialogWidget);
    }

    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public String getRewardText() {
        // Count enabled with a positive amount gives one prefix plus the amount. Count enabled
        // with an amount of 0 or less gives a fixed text with no number. Count disabled gives
        // another prefix, the amount and an appended suffix, even when the amount is negative.
        boolean z = this.amount <= 0;
        if (z || !this.countEnabled) {
            if (this.countEnabled) {
                return StringDecoder.decode(new byte[]{}, 201);
            }
            StringBuilder sb = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 27));
            sb.append(this.amount);
            return BuilderStringDecryptor.TextBuilder.appendDecrypted(new byte[]{}, 183, sb);
        }
        StringBuilder sb2 = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235));
        sb2.append(this.amount);
        return BuilderStringDecryptor.TextBuilder.appendDecryptedAlt(new byte[]{}, 251, sb2);
    }

    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public boolean isShowing() {
        Dialog dialog = this.dialog;
        return dialog != null && dialog.isShowing();
    }
}
