/*
 * Parses a value from the response entry under its key and converts it toward the default's type.
 * It persists the value in preferences as a one-entry JSON object, so readFrom can reuse
 * parseJson. convert tries text mode first, then model building, then numeric conversion, then a
 * type check against the default; any mismatch yields the default.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

/**
 * A config value of any JSON type; when the default is a model, the value is read into a new model of its class.
 */
public class ObjectConfigItem<T> extends ConfigItem<T> {
    /**
     * Fixed at construction. When true, convert returns the raw value's text whatever the
     * default's type.
     */
    private final boolean asText;

    public ObjectConfigItem(String key, T defaultValue) {
        this(key, defaultValue, false);
    }

    /** With asText the value is kept as the response's text. */
    public ObjectConfigItem(String key, T defaultValue, boolean asText) {
        super(key, defaultValue);
        this.asText = asText;
    }

    @Override
    public void parseJson(JSONObject json) {
        // A missing key gives null from opt, which selects the default without calling convert.
        Object raw = json == null ? null : json.opt(getKey());
        setValue(raw == null ? getDefaultValue() : convert(raw));
    }

    @SuppressWarnings("unchecked")
    private T convert(Object raw) {
        T def = getDefaultValue();
        if (asText) {
            return (T) String.valueOf(raw);
        }
        // A model default needs an object in the response. Any other shape falls through to the
        // type check below and yields the default.
        if (def instanceof JsonModel && raw instanceof JSONObject) {
            try {
                // Needs a no-argument constructor on the default's class. The default itself is
                // never filled, so later fallbacks still get it unchanged.
                JsonModel model = (JsonModel) def.getClass().getDeclaredConstructor().newInstance();
                model.parseJson((JSONObject) raw);
                return (T) model;
            } catch (ReflectiveOperationException e) {
                return def;
            }
        }
        try {
            // org.json may hand back an Integer where a Long is expected. For example, default 0L
            // with raw 5 gives Long 5, and raw 2.9 with an Integer default gives 2.
            if (def instanceof Number && raw instanceof Number) {
                Number n = (Number) raw;
                if (def instanceof Long) return (T) Long.valueOf(n.longValue());
                if (def instanceof Integer) return (T) Integer.valueOf(n.intValue());
                if (def instanceof Double) return (T) Double.valueOf(n.doubleValue());
                if (def instanceof Float) return (T) Float.valueOf(n.floatValue());
            }
            // A null default accepts any raw value. Otherwise a raw value of another class, such
            // as the string "5" for an Integer default, gives the default.
            if (def != null && !def.getClass().isInstance(raw)) {
                return def;
            }
            return (T) raw;
        } catch (ClassCastException e) {
            return def;
        }
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        String text = preferences.getString(getKey(), null);
        if (text == null) {
            setValue(getDefaultValue());
            return;
        }
        try {
            // The stored text is the holder built by writeTo, so parseJson finds the value again
            // under the same key.
            JSONObject holder = new JSONObject(text);
            parseJson(holder);
        } catch (Exception e) {
            setValue(getDefaultValue());
        }
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        T value = getValue();
        // Models are stored through toJson so that parseJson can rebuild them from the object.
        Object json = value instanceof JsonModel ? ((JsonModel) value).toJson() : value;
        JSONObject holder = new JSONObject();
        try {
            holder.put(getKey(), json);
        } catch (Exception ignored) {
        }
        editor.putString(getKey(), holder.toString());
    }
}
