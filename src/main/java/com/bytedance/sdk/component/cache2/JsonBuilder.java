/*
 * Wraps one JSONObject. Each put returns the same builder so calls chain, and build renders the
 * current contents as text.
 */
package com.bytedance.sdk.component.cache2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON text the bridge sends back to the page
 */
public final class JsonBuilder {
    private final JSONObject json = new JSONObject();

    public static JsonBuilder create() {
        return new JsonBuilder();
    }

    public JsonBuilder put(String key, String value) {
        try {
            // If put throws JSONException, that pair is dropped and the chain goes on.
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public JsonBuilder putJson(String key, JSONObject value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public String build() {
        return json.toString();
    }
}
