/*
 * Wraps JSONObject.put so callers never handle JSONException, turns models and collections into
 * JSON, and parses text into models made by a creator. Each typed putValue swallows the exception
 * and leaves the object as it was; the JsonModel and List overloads go to putModel or the
 * Collection overload, and the Object overload picks one by runtime type. Collections become
 * arrays through toArray, which writes each JsonModel element through toJson and adds other
 * elements as they are. Null models and null collections are skipped, so the key keeps its old
 * value or stays absent.
 */
package com.kwad.sdk.utils;

import android.text.TextUtils;

import com.kwad.sdk.core.JsonCreator;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Puts values into JSON objects without throwing, and reads models from JSON text.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static void putValue(JSONObject json, String key, int value) {
        try {
            // put throws for a null key; the exception is ignored, so nothing is written.
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putValue(JSONObject json, String key, long value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putValue(JSONObject json, String key, double value) {
        try {
            // put also throws for NaN or an infinite value, so such a value is silently not
            // written.
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putValue(JSONObject json, String key, float value) {
        try {
            // Widened to double first, so the double rules apply: 1.5f is stored as 1.5, but 0.1f
            // becomes 0.10000000149011612.
            json.put(key, (double) value);
        } catch (JSONException ignored) {
        }
    }

    public static void putValue(JSONObject json, String key, boolean value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putValue(JSONObject json, String key, String value) {
        try {
            // A null string goes through JSONObject's put, which removes the key rather than
            // storing null.
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putValue(JSONObject json, String key, JSONObject value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putValue(JSONObject json, String key, JSONArray value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static void putValue(JSONObject json, String key, JsonModel value) {
        putModel(json, key, value);
    }

    public static void putValue(JSONObject json, String key, Collection<?> values) {
        // A null collection leaves the key untouched instead of removing it.
        if (values == null) {
            return;
        }
        try {
            json.put(key, toArray(values));
        } catch (JSONException ignored) {
        }
    }

    public static void putValue(JSONObject json, String key, Object value) {
        // The model check comes first, so an object that is both a model and a Collection is
        // written as a model.
        if (value instanceof JsonModel) {
            putModel(json, key, (JsonModel) value);
        } else if (value instanceof Collection) {
            putValue(json, key, (Collection<?>) value);
        } else {
            try {
                // A Map is wrapped in a JSONObject; any other value goes to put unchanged, so a
                // null removes the key.
                json.put(key, value instanceof Map ? new JSONObject((Map<?, ?>) value) : value);
            } catch (JSONException ignored) {
            }
        }
    }

    public static void putModel(JSONObject json, String key, JsonModel model) {
        // A null model is skipped and any existing value under the key stays.
        if (model == null) {
            return;
        }
        try {
            json.put(key, model.toJson());
        } catch (JSONException ignored) {
        }
    }

    public static void putModel(JSONObject json, String key, List<? extends JsonModel> models) {
        // Goes through the Collection overload, so a null list is skipped and each element is
        // written by toArray.
        putValue(json, key, models);
    }

    public static void putJsonModel(JSONObject json, String key, JsonModel model) {
        putModel(json, key, model);
    }

    public static void putJsonModel(JSONObject json, String key, List<? extends JsonModel> models) {
        putValue(json, key, models);
    }

    public static void append(JSONArray array, JSONObject json) {
        // A null array or a null object is ignored instead of appending a null entry.
        if (array != null && json != null) {
            array.put(json);
        }
    }

    public static JSONArray toJsonArray(List<? extends JsonModel> models) {
        // A null list yields an empty array, not null.
        return toArray(models);
    }

    public static <T extends JsonModel> T parse(String text, JsonCreator<T> creator) {
        // Null or empty text gives null without calling the creator.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            T model = creator.createModel();
            model.parseJson(new JSONObject(text));
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONArray toArray(Collection<?> values) {
        JSONArray array = new JSONArray();
        if (values == null) {
            return array;
        }
        for (Object value : values) {
            if (value instanceof JsonModel) {
                array.put(((JsonModel) value).toJson());
            } else {
                // Elements that are not models are added unchanged, so plain values keep their
                // type in the array.
                array.put(value);
            }
        }
        return array;
    }
}
