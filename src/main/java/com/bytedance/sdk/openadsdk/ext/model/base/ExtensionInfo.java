package com.bytedance.sdk.openadsdk.ext.model.base;

import org.json.JSONObject;

// The ad's extension part, kept as the JSON it was read from
public class ExtensionInfo {
    protected final JSONObject json;

    public ExtensionInfo(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public JSONObject toJson() {
        return json;
    }
}
