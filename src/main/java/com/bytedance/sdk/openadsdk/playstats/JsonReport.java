package com.bytedance.sdk.openadsdk.playstats;

import org.json.JSONObject;

// A play-statistics part that writes its fields into the report's JSON
public interface JsonReport {
    void fillJson(JSONObject jsonObject);
}
