/*
 * Configures a landing-style bar on top of the base dialog bar. Showing is delegated to the
 * inherited showAndWait, and the content handed over is a JSON string of subtitle, title and the
 * ad material. The width ratio of 0.75 and style 1 are fixed.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.dialog.bar;

import android.app.Activity;
import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.task.RewardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.task.RewardDialogTask.RewardResult;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.TemplateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LandingBar
        extends BaseDialogBar {
    public LandingBar(Activity activity, AdInfo4 material,
                      TemplateInfo express) {
        super(activity, material, express);
    }

    @Override
    public RewardResult createResult(RewardCallback callback) {
        return showAndWait(callback);
    }

    @Override
    public boolean isInfoComplete() {
        // Both subtitle and title must be non-null and non-empty; if either is missing the info
        // counts as incomplete.
        return !TextUtils.isEmpty(subtitle) && !TextUtils.isEmpty(title);
    }

    @Override
    public float getWidthRatio() {
        return 0.75f;
    }

    @Override
    public int getStyle() {
        return 1;
    }

    @Override
    public String getContent() {
        // Puts three fields under fixed keys. If a put throws, the error is logged and the fields
        // added so far are still returned as JSON text.
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{}, 174), subtitle);
            object.put(StringDecoder.decode(new byte[]{}, 33), title);
            object.put(StringDecoder.decode(new byte[]{}, 204), adMaterial);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
        return object.toString();
    }
}
