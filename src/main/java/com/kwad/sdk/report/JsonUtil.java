/*
 * put and putValue behave the same way.
 */
package com.kwad.sdk.report;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * Puts values into the report's JSON without throwing; report items and lists of them go in as JSON.
 */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static void put(JSONObject json, String key, Object value) {
        putValue(json, key, value);
    }

    public static void putValue(JSONObject json, String key, Object value) {
        // A null json or key makes the call do nothing.
        if (json == null || key == null) {
            return;
        }
        try {
            // A JSONException, such as from a NaN or infinite double, is dropped and the key is
            // left unset. A null value removes any existing mapping for the key.
            json.put(key, toJsonValue(value));
        } catch (JSONException ignored) {
        }
    }

    /**
     * Converts recursively. A list of report items becomes a JSONArray of their objects, and
     * nested collections become nested arrays. Anything else, maps included, passes through
     * unchanged.
     */
    private static Object toJsonValue(Object value) {
        if (value instanceof JsonConvertible) {
            return ((JsonConvertible) value).toJson();
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        return value;
    }
}
