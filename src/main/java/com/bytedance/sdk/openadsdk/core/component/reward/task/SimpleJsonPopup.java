/*
 * Template-backed reward popup of type 1 with a 0.75 ratio that shows through the base class's
 * showAndWait and describes itself to the template as a small JSON object.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.task;

import android.app.Activity;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.TemplateInfo;
import com.stringcodec.runtime.decode.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.codec.Base64DecoderKt;

public class SimpleJsonPopup extends PopupBase {
    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public float getRatio() {
        return 0.75f;
    }

    public SimpleJsonPopup(Activity activity, AdInfo4 adInfo4, TemplateInfo templateInfo) {
        super(activity, adInfo4, templateInfo);
    }

    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public int getType() {
        return 1;
    }

    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public RewardDialogTask.RewardResult show(RewardCallback rewardCallback) {
        // Delegates the whole display and waiting to the base class; no dialog field is kept in
        // this class.
        return showAndWait(rewardCallback);
    }

    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public String getRewardText() {
        // Three keys: two take fixed decoded values and one the current amount. On a JSONException
        // the error is logged and the partly filled object is still serialized.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, 46), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189));
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147), this.amount);
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110));
        } catch (JSONException e) {
            LogUtils.logError(e);
        }
        return jSONObject.toString();
    }
}
