package com.bytedance.adsdk.ugeno.util;

import com.bytedance.sdk.component.adexpress.dynamic.json.DynamicJsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Merges template JSON: keys of the source that the target lacks are copied into the target (by the express
 * render's DynamicJsonUtils.copyMissingKeys).
 */
public class JsonMerger {

    public static void merge(JSONObject source, JSONObject target) {
        DynamicJsonUtils.copyMissingKeys(source, target);
    }

    /** Appends each element of the source array to the target array. */
    public static void merge(JSONArray target, JSONArray source) {
        if (target == null || source == null) {
            return;
        }
        for (int i = 0; i < source.length(); i++) {
            target.put(source.opt(i));
        }
    }
}
