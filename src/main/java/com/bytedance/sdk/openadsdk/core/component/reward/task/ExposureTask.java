/*
 * Shows the reward dialog with one constant key/value pair as its only template parameter and no
 * data of its own. Whether it may appear depends only on the visible flag inherited from
 * PopupBase, which RewardTaskSelector copies in before calling execute.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.task;

import android.app.Activity;

import com.app.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.TemplateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ExposureTask extends PopupBase {


    public ExposureTask(Activity activity, AdInfo4 adSlot, TemplateInfo adMaterial) {
        super(activity, adSlot, adMaterial);
    }

    @Override
    public RewardDialogTask.RewardResult execute(RewardCallback callback) {
        return showAndWait(callback);
    }


    @Override
    public String buildJson() {
        JSONObject jsonObject = new JSONObject();

        try {

            // The parameter object is the same constant pair on every call, so the template always
            // receives identical input.
            jsonObject.put(StringDecoder.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 189));

        } catch (JSONException e) {
            LogUtils.error(e);
        }


        return jsonObject.toString();
    }

    @Override
    public boolean canShow() {
        return super.visible;
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }

    @Override
    public int getTaskType() {
        // This matches the case 4 branch in RewardTaskSelector.
        return 4;
    }
}
