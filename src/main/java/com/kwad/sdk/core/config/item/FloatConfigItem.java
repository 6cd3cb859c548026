/*
 * Holds one float setting under its key. It is filled from a JSON response or from shared
 * preferences, falls back to the default when the JSON is null or lacks the key, and is written
 * back as a preference float.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class FloatConfigItem extends ConfigItem<Float> {

    public FloatConfigItem(String key, Float defaultValue) {
        super(key, defaultValue);
    }

    public Float getFloatValue() {
        return getValue();
    }

    @Override
    public void parseJson(JSONObject json) {
        // optDouble gives a double that is narrowed to float here. A missing or non-numeric entry
        // yields the default.
        setValue(json == null ? getDefaultValue() : (float) json.optDouble(getKey(), getDefaultValue()));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        setValue(preferences.getFloat(getKey(), getDefaultValue()));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putFloat(getKey(), getValue());
    }
}
