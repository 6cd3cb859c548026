package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.openadsdk.ext.model.base.ExtensionInfo;

import org.json.JSONException;
import org.json.JSONObject;

// A copy of an ad's extension part that no longer shares its JSON with the original
public class ExtensionInfoCopy extends ExtensionInfo {
    public ExtensionInfoCopy(ExtensionInfo source) {
        super(copy(source.toJson()));
    }

    private static JSONObject copy(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
