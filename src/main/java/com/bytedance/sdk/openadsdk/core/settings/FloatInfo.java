package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONObject;

// The ad's floating card part, kept as the JSON it was read from
public class FloatInfo {
    private final JSONObject json;

    public FloatInfo(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public JSONObject toJson() {
        return json;
    }
}
