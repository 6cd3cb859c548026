/*
 * Shows a reward dialog built from the ad material unless the base class already produces a
 * successful result. createResult fills a DialogWidget with icon, content, title and button text,
 * wires confirm and close to the callback, shows it, and returns it inside a successful
 * RewardResult. The other methods forward isShowing, dismiss, pause and resume to the last dialog
 * created and do nothing before one exists.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.dialog.bar;

import guard.runtime.strings.codec.impl.StringDecryptor;

import android.app.Activity;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.task.RewardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.task.RewardDialogTask.RewardResult;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.ConfigInfo;
import com.bytedance.sdk.openadsdk.core.widget.DialogWidget;
import com.bytedance.sdk.openadsdk.res.DialogStyles;

public class DialogBar
        extends BaseDialogBar {
    /**
     * Holds the most recently created dialog and stays null until createResult gets past the base
     * class check.
     */
    private DialogWidget dialog = null;

    public DialogBar(Activity activity, AdInfo4 material) {
        super(activity, material);
    }

    @Override
    public RewardResult createResult(RewardCallback callback) {
        final RewardResult superResult = super.createResult(callback);
        // A successful base result is returned as is, so no dialog is created and the field keeps
        // its previous value.
        if (superResult.isSuccess()) {
            return superResult;
        }

        // onClose dismisses this local final copy, so closing always affects its own dialog even
        // if a later call replaces the field.
        final DialogWidget newDialog = new DialogWidget(activity);
        dialog = newDialog;
        dialog.setIcon(ResourceUtils.getDrawable(activity, StringDecoder.decode(new byte[]{}, 103)))
                .setContentText(getContent())
                .setTitleText(ConfigInfo.buildTitle(adSlot, subtitle, title))
                .setButtonText(StringDecoder.decode(new byte[]{}, 136));
        dialog.setStyle(DialogStyles.getStyle(activity));
        dialog.setListener(new DialogWidget.OnDialogListener() {
            @Override
            public void onConfirm() {
                if (callback != null) {
                    callback.onConfirm();
                }
            }

            @Override
            public void onClose() {
                // The dialog is dismissed before the callback runs, so callback.onClose sees it
                // already closed; both listener methods allow a null callback.
                newDialog.dismiss();
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        dialog.show();
        // Reports success with code 0 and an empty message, carrying the dialog that was just
        // shown.
        return new RewardResult(true, 0, "", dialog);
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void pause() {
        if (dialog != null) {
            dialog.onPause();
        }
    }

    @Override
    public void resume() {
        if (dialog != null) {
            dialog.onResume();
        }
    }

    @Override
    public String getContent() {
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 123);
    }
}
