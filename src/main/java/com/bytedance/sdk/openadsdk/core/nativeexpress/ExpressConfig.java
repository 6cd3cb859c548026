package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.text.TextUtils;

import org.json.JSONObject;

// The express (template) render settings: numbers by name, kept in their JSON form
public class ExpressConfig {
    private final JSONObject json;

    private ExpressConfig(JSONObject json) {
        this.json = json;
    }

    public static ExpressConfig parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new ExpressConfig(new JSONObject(text));
        } catch (Exception e) {
            return null;
        }
    }

    // -1 for a name the settings don't hold
    public int getInt(String name) {
        return json.optInt(name, -1);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
