package com.bytedance.sdk.openadsdk.common.util;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.json.DynamicJsonUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import org.json.JSONObject;

/**
 * Adds an ad's own extra values (the JSON text the ad carries as its extra) to a report's JSON; values the report
 * already holds are kept.
 */
public class AdInfoAppender {
    public static void append(JSONObject json, AdInfo4 adInfo) {
        if (json == null || adInfo == null || TextUtils.isEmpty(adInfo.getExtra())) {
            return;
        }
        try {
            DynamicJsonUtils.copyMissingKeys(new JSONObject(adInfo.getExtra()), json);
        } catch (Exception ignored) {
        }
    }
}
