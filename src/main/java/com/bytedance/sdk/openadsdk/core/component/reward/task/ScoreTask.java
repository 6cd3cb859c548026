/*
 * Shows a dialog for the value found in the ad slot's interaction info. buildJson passes the raw
 * value together with a flag telling whether it parses as a nonzero number. canShow refuses a null
 * value, an empty value or one fixed constant value.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.task;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdTemplateInfo;
import com.bytedance.sdk.openadsdk.core.settings.TemplateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreTask extends PopupBase {


    /**
     * This stays null when the ad slot has no interaction info, which makes canShow return false.
     */
    private String rewardValue;

    public ScoreTask(Activity activity, AdInfo4 adSlot, TemplateInfo adMaterial) {
        super(activity, adSlot, adMaterial);

        AdTemplateInfo interactionInfo = adSlot.getInteractionInfo();

        if (interactionInfo != null) {
            rewardValue = interactionInfo.getValue();
        }
    }

    @Override
    public RewardDialogTask.RewardResult execute(RewardCallback callback) {
        return showAndWait(callback);
    }

    @Override
    public String buildJson() {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129), rewardValue);

            boolean changed;

            try {
                // "0" or "0.0" give false and "3.5" gives true; text that is not a number is
                // caught and also gives false.
                changed = Double.parseDouble(rewardValue) != 0;
            } catch (NumberFormatException e) {
                changed = false;
            }

            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195), changed);

        } catch (JSONException e) {
            LogUtils.error(e);
        }

        return jsonObject.toString();
    }

    @Override
    public boolean canShow() {

        if (rewardValue == null) {
            return false;
        }

        // One exact constant string is refused even though it is non-empty.
        if (rewardValue.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214))) {
            return false;
        }

        // Null has already been handled above, so this test only catches "".
        if (TextUtils.isEmpty(rewardValue)) {
            return false;
        }

        return true;


    }

    @Override
    public float getWidthRatio() {
        return 0.6f;
    }

    @Override
    public int getTaskType() {
        // This matches the case 5 branch in RewardTaskSelector.
        return 5;
    }
}
