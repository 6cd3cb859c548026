package com.bytedance.sdk.openadsdk.core.settings;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// Copies the fields of one part of an ad's JSON back into the ad's JSON
public final class JsonParts {
    private JsonParts() {
    }

    public static void copyInto(JSONObject source, JSONObject target) {
        if (source == null || target == null) {
            return;
        }
        for (Iterator<String> it = source.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
