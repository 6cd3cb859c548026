package com.bytedance.sdk.openadsdk.common.util;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.Iterator;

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
            JSONObject extra = new JSONObject(adInfo.getExtra());
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!json.has(key)) {
                    json.put(key, extra.opt(key));
                }
            }
        } catch (Exception ignored) {
        }
    }
}
