package com.bytedance.sdk.openadsdk.core.dislike;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.SdkContext;

import org.json.JSONObject;

// The dislike options the settings carry, kept as their JSON
public class DislikeConfig {
    private final JSONObject json;

    private DislikeConfig(JSONObject json) {
        this.json = json;
    }

    public static DislikeConfig fromJson(JSONObject json) {
        return json == null ? null : new DislikeConfig(json);
    }

    public static DislikeConfig fromJsonString(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new DislikeConfig(new JSONObject(text));
        } catch (Exception e) {
            return null;
        }
    }

    // Makes sure the settings' dislike options have been read before an ad's dislike info is used
    public static DislikeConfig ensureLoaded() {
        return SdkContext.getSettings().getDislikeConfig();
    }
}
