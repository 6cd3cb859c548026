/*
 * Template-backed reward popup of type 2 with a 0.75 ratio, whose show defers entirely to the base
 * class's showAndWait. isValid gates it on the ad's skip setting, a non-zero numeric count text
 * and a non-empty label. getRewardText packs amount, count text and label into a JSON string for
 * the template.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.task;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings.TemplateInfo;
import com.stringcodec.runtime.decode.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.codec.Base64DecoderKt;

public class ExtraInfoPopup extends PopupBase {
    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public float getRatio() {
        return 0.75f;
    }

    public ExtraInfoPopup(Activity activity, AdInfo4 adInfo4, TemplateInfo templateInfo) {
        super(activity, adInfo4, templateInfo);
    }

    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public int getType() {
        return 2;
    }

    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public boolean isValid() {
        // Ads without skip enabled never use this popup, whatever the count and label hold.
        if (!AdSettings.isSkipEnabled(this.adInfo)) {
            return false;
        }
        try {
            // Example: count text "3" passes and "0" fails; null or "abc" makes parseInt throw,
            // which the catch turns into false.
            if (Integer.parseInt(this.countText) == 0) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // By this point the count text parsed to a non-zero number, so the result hangs on the
        // label being non-empty.
        return (TextUtils.isEmpty(this.countText) || TextUtils.isEmpty(this.label)) ? false : true;
    }

    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public RewardDialogTask.RewardResult show(RewardCallback rewardCallback) {
        return showAndWait(rewardCallback);
    }

    @Override // com.bytedance.sdk.openadsdk.core.component.reward.task.PopupBase
    public String getRewardText() {
        JSONObject jSONObject = new JSONObject();
        // One key holds the amount wrapped in decoded text as a string, another the raw amount. A
        // JSONException is logged, and whatever keys were put before it are still returned.
        try {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 151));
            sb.append(this.amount);
            sb.append(StringDecoder.decode(new byte[]{}, 107));
            jSONObject.put(StringDecoder.decode(new byte[]{}, 106), sb.toString());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 156), this.countText);
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12), this.label);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 167), this.amount);
        } catch (JSONException e) {
            LogUtils.logError(e);
        }
        return jSONObject.toString();
    }
}
