/*
 * Shows a native reward tip dialog whose texts, theme color and background are chosen from the
 * ad's ttType, display mode and layout settings. show stores the widget, styles it through
 * applyStyle, wires cancel and confirm to close it and notify the callback, then shows it.
 * applyStyle also sets tipText, which getRewardText returns. So the reward text only exists after
 * show has run, and only for eligible ads with ttType 0, 1 or 3.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;

import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.device2.DeepLinkUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig2;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.ShowConfig;
import com.bytedance.sdk.openadsdk.core.widget.DialogWidget;
import com.bytedance.sdk.openadsdk.res.ResourceProvider;
import com.stringcodec.runtime.decode.StringDecoder;

import app.codec.Base64DecoderKt;

public class TipPopup extends PopupBase {
    private DialogWidget dialog = null;
    /**
     * Written only by applyStyle; it stays null before show, for ineligible ads and for any ttType
     * other than 0, 1 or 3.
     */
    private String tipText;

    public TipPopup(Activity activity, AdInfo4 adInfo4) {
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
        final DialogWidget dialogWidget = new DialogWidget(this.activity);
        this.dialog = dialogWidget;
        // Styling runs before the listener is set and the dialog shown, and it is also what fills
        // tipText for getRewardText.
        applyStyle(dialogWidget, this.showTip);
        dialogWidget.setActionListener(new DialogWidget.ActionListener() { // from class: com.bytedance.sdk.openadsdk.core.component.reward.task.TipPopup.1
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
        // Reports success even when applyStyle returned early and left the widget unstyled.
        return new RewardDialogTask.RewardResult(true, 0, "", dialogWidget);
    }

    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public String getRewardText() {
        // Returns null until show has run applyStyle with a matching ad.
        return this.tipText;
    }

    private void applyStyle(DialogWidget widget, boolean showTip) {
        // An ineligible ad leaves the widget with no title, message or background set here.
        if (!DeepLinkUtils.isEligible(this.adInfo)) {
            return;
        }
        int ttType = this.adInfo.getTtType();
        int displayMode = ShowConfig.getDisplayMode(this.adInfo);
        // ttType 3 reads a count from the launching intent, ttType 1 depends on display mode and
        // simple layout, and ttType 0 on display mode, showTip and canSkip. Any other value
        // returns with nothing set.
        if (ttType != 0) {
            if (ttType != 1) {
                if (ttType != 3) {
                    return;
                }
                // Default tip kept only when there is no activity; otherwise the formatted count
                // below replaces it.
                this.tipText = StringDecoder.decode(new byte[]{}, 2);
                Activity activity = this.activity;
                if (activity != null) {
                    Intent intent = activity.getIntent();
                    // A missing intent or a missing extra both yield 0, so the formatted text then
                    // shows 0.
                    int intExtra = intent != null ? intent.getIntExtra(StringDecoder.decode(new byte[]{}, 39), 0) : 0;
                    this.tipText = String.format(StringDecoder.decode(new byte[]{}, 221), Integer.valueOf(intExtra));
                }
                String message = StringDecoder.decode(new byte[]{}, 97);
                String buttonText = StringDecoder.decode(new byte[]{}, 127);
                applyBasicStyle(widget, getTitleText(), message, buttonText);
                // Color.parseColor throws IllegalArgumentException if the decoded string is not a
                // valid color.
                widget.setThemeColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 247)));
                return;
            }
            boolean isSimpleLayout = AdConfig2.isSimpleLayout(this.adInfo);
            // Example: displayMode 0 without simple layout gives a fixed tip; displayMode 2, or a
            // simple layout in any mode, formats the amount into the tip.
            if (displayMode != 0 || isSimpleLayout) {
                this.tipText = String.format(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215), Integer.valueOf(this.amount));
            } else {
                this.tipText = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 138);
            }
            String message = StringDecoder.decode(new byte[]{}, 224);
            String buttonText = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230);
            // The simple layout adds a close text and uses the tip background; the other layout
            // uses the alert background and a theme color.
            if (isSimpleLayout) {
                widget.setCloseText(StringDecoder.decode(new byte[]{}, 25));
                applyBasicStyle(widget, getTitleText(), message, buttonText);
                return;
            } else {
                widget.setTitle(ResourceUtils.getString(this.activity, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64))).setThemeColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 45))).setTitle(getTitleText()).setMessage(message).setButtonText(buttonText);
                widget.setBackgroundDrawable(ResourceProvider.getAlertBackground(this.activity));
                return;
            }
        }
        // Example: displayMode 1 or showTip true gives one fixed tip; otherwise canSkip picks
        // between two texts.
        if (displayMode != 1 && !showTip) {
            this.tipText = this.canSkip ? StringDecoder.decode(new byte[]{}, 21) : Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179);
        } else {
            this.tipText = StringDecoder.decode(new byte[]{}, 236);
        }
        String message = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65);
        String buttonText = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104);
        // This ttType 0 branch sets no theme color, unlike the other two branches.
        widget.setTitle(ResourceUtils.getString(this.activity, StringDecoder.decode(new byte[]{}, 222))).setTitle(getTitleText()).setMessage(message).setButtonText(buttonText);
        widget.setBackgroundDrawable(ResourceProvider.getAlertBackground(this.activity));
    }

    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public boolean isShowing() {
        Dialog dialog = this.dialog;
        return dialog != null && dialog.isShowing();
    }

    private void applyBasicStyle(DialogWidget widget, String title, String message, String confirm) {
        // Shared by the ttType 3 and simple-layout ttType 1 branches; it uses the tip background,
        // while the other branches use the alert background.
        widget.setTitle(ResourceUtils.getString(this.activity, StringDecoder.decode(new byte[]{}, 128))).setTitle(title).setMessage(message).setButtonText(confirm);
        widget.setBackgroundDrawable(ResourceProvider.getTipBackground(this.activity));
    }
}
