/*
 * Reads a required count, a reward amount, a label and a description from one nested object in the
 * template's JSON data, and turns them into the parameters for the shared reward dialog. execute
 * hands off to the base class's showAndWait. That method first calls canShow, which checks the two
 * numbers parsed here. It then renders with getTemplateJson, which falls back to buildJson when no
 * template string was set. The constructor must therefore finish parsing before execute runs.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.task;

import android.app.Activity;
import android.text.TextUtils;

import app.codec.Base64DecoderKt;
import com.app.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.TemplateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CountTask extends PopupBase {


    /**
     * requiredCount and rewardAmount stay 0 when the nested object or its keys are missing,
     * because optInt defaults to 0; canShow reads 0 as a reason not to show.
     */
    private int requiredCount;
    private int rewardAmount;
    /**
     * optString gives "" for a missing key, but both strings stay null when the nested object
     * itself is absent; TextUtils.isEmpty treats both cases alike below.
     */
    private String rewardLabel;
    private String rewardDesc;

    public CountTask(Activity activity, AdInfo4 adSlot, TemplateInfo adMaterial) {
        super(activity, adSlot, adMaterial);

        JSONObject jsonData = adMaterial.getJsonData();

        if (jsonData != null) {
            JSONObject rewardConfig = jsonData.optJSONObject(StringDecoder.decode(new byte[]{}, 246));

            if (rewardConfig != null) {
                requiredCount = rewardConfig.optInt(StringDecoder.decode(new byte[]{}, 179));

                rewardAmount = rewardConfig.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189));

                rewardLabel = rewardConfig.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79));

                rewardDesc = rewardConfig.optString(StringDecoder.decode(new byte[]{}, 9));
            }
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

            jsonObject.put(StringDecoder.decode(new byte[]{}, 140), requiredCount);

            // The amount is wrapped between two fixed strings, so an amount of 5 yields the first
            // string, then "5", then the second.
            jsonObject.put(StringDecoder.decode(new byte[]{}, 108), new StringBuilder().append(StringDecoder.decode(new byte[]{}, 207)).append(rewardAmount).append(StringDecoder.decode(new byte[]{}, 41)).toString());

            String tips;

            // There are four cases. With neither label nor description, a fixed text is used. With
            // only a description, a prefix is added before it. With only a label, a different
            // prefix is added before it. With both, the text is a prefix, the label, a separator,
            // then the description.
            if (TextUtils.isEmpty(rewardLabel)) {

                if (TextUtils.isEmpty(rewardDesc)) {
                    tips = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39);
                } else {
                    tips = new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 236)).append(rewardDesc).toString();
                }
            } else {
                if (TextUtils.isEmpty(rewardDesc)) {
                    tips = new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238)).append(rewardLabel).toString();
                } else {
                    tips = new StringBuilder().append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252)).append(rewardLabel).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202)).append(rewardDesc).toString();
                }
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, 22), rewardLabel);

            jsonObject.put(StringDecoder.decode(new byte[]{}, 126), tips);

        } catch (JSONException e) {
            // Any keys put before the failure stay in the returned string; the method never
            // throws.
            LogUtils.error(e);
        }

        return jsonObject.toString();
    }

    @Override
    public boolean canShow() {
        // Both numbers must be nonzero; negative values pass this check.
        if (requiredCount == 0) {
            return false;
        }

        if (rewardAmount == 0) {
            return false;
        }

        return true;
    }

    @Override
    public float getWidthRatio() {
        return 0.55f;
    }

    @Override
    public int getTaskType() {
        // This matches the case 6 branch in RewardTaskSelector, and it becomes the result code
        // when the dialog loads.
        return 6;
    }
}
