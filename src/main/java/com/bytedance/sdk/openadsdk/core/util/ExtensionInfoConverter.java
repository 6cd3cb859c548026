package com.bytedance.sdk.openadsdk.core.util;

import com.bytedance.sdk.openadsdk.ext.model.base.ExtensionInfo;

import org.json.JSONObject;

// Writes an ad's extension part as JSON
public class ExtensionInfoConverter {
    public static JSONObject toJson(ExtensionInfo info) {
        return info == null ? null : info.toJson();
    }
}
