package com.bytedance.sdk.openadsdk.core.dislike.model;

import com.bytedance.sdk.openadsdk.core.dislike.filter.FilterConfig;

// The ad's dislike filter: its options, read from the ad's JSON
public class DislikeInfo extends FilterConfig {
    public DislikeInfo(org.json.JSONObject json) {
        super(json == null ? new org.json.JSONObject() : json, null);
    }

    public void writeTo(org.json.JSONObject json) {
        try {
            toJson(json);
        } catch (org.json.JSONException ignored) {
        }
    }
}
