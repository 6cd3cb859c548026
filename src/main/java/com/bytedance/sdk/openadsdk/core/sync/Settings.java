package com.bytedance.sdk.openadsdk.core.sync;

import org.json.JSONObject;

// The part of the settings that is shared with the SDK's other processes
public class Settings {
    private static volatile JSONObject current = new JSONObject();

    public static void refresh(JSONObject config) {
        current = config != null ? config : new JSONObject();
    }

    public static JSONObject get() {
        return current;
    }
}
