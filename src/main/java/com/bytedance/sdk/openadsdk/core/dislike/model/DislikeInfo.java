package com.bytedance.sdk.openadsdk.core.dislike.model;

public class DislikeInfo {
    private boolean enabled;
    public boolean isEnabled() {
        return enabled;
    }
    public void writeTo(org.json.JSONObject json) {
        try {
            json.put("enabled", enabled);
        } catch (org.json.JSONException ignored) {
        }
    }
}
