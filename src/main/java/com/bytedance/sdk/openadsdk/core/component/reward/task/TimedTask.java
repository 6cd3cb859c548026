/*
 * Offers extra time as the reward. It reads requiredTime and maxTimes from the template's JSON
 * data, and shows only while the material is not marked ready and the shown count is below
 * maxTimes. On completion it reports requiredTime through onAddTime, marks the material ready,
 * then calls onComplete. Because a ready material makes canShow false, the dialog does not appear
 * again for the same TemplateInfo after one completion.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.task;

import app.codec.Base64DecoderKt;

import android.app.Activity;

import com.app.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.TemplateInfo;
import com.bytedance.sdk.openadsdk.core.widget.DialogWidget;

import org.json.JSONException;
import org.json.JSONObject;

public class TimedTask extends PopupBase {


    /**
     * Both default to 0 when the data or keys are missing, and canShow then refuses to show.
     */
    private int requiredTime;
    private int maxTimes;

    public TimedTask(Activity activity, AdInfo4 adSlot, TemplateInfo adMaterial) {
        super(activity, adSlot, adMaterial);

        TemplateInfo material = this.adMaterial;

        if (material != null) {
            JSONObject jsonData = material.getJsonData();
            if (jsonData != null) {
                requiredTime = jsonData.optInt(StringDecoder.decode(new byte[]{}, 219));
                maxTimes = jsonData.optInt(StringDecoder.decode(new byte[]{}, 107));
            }
        }
    }


    /**
     * Left empty, so this dialog keeps the widget's own window background instead of the
     * transparent one set by the base class.
     */
    @Override
    public void setTransparentWindow(DialogWidget dialog) {

    }


    @Override
    public void notifyComplete(RewardCallback callback) {
        if (callback != null) {
            callback.onAddTime(requiredTime);
        }
        // The material is marked ready even when callback is null, which hides this task on later
        // canShow checks.
        adMaterial.setReady(true);

        if (callback != null) {
            callback.onComplete();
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
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71));
            // For example, a requiredTime of 15 becomes "15" followed by a fixed suffix.
            jsonObject.put(StringDecoder.decode(new byte[]{}, 11), new StringBuilder().append(requiredTime).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223)).toString());
        } catch (JSONException e) {
            LogUtils.error(e);
        }
        return jsonObject.toString();
    }

    @Override
    public boolean canShow() {

        if (adMaterial != null && adMaterial.isReady()) {
            return false;
        }

        if (requiredTime <= 0) {
            return false;
        }

        if (maxTimes <= 0) {
            return false;
        }

        // shownCount comes from PopupBase via the selector. With maxTimes 3, a shownCount of 2
        // still shows and a shownCount of 3 hides.
        if (shownCount >= maxTimes) {
            return false;
        }

        return true;
    }

    @Override
    public float getWidthRatio() {
        return 0.75f;
    }

    @Override
    public int getTaskType() {
        // This matches the case 3 branch in RewardTaskSelector.
        return 3;
    }
}
