/*
 * Holds one integer setting under its key. It is filled from a JSON response or from shared
 * preferences, falls back to the default on null JSON or a missing key, and is written back as a
 * preference int.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class IntConfigItem extends ConfigItem<Integer> {

    public IntConfigItem(String key, Integer defaultValue) {
        super(key, defaultValue);
    }

    public Integer getIntValue() {
        return getValue();
    }

    @Override
    public void parseJson(JSONObject json) {
        // optInt also coerces numeric strings and truncates doubles, so 2.7 becomes 2. Anything
        // else gives the default.
        setValue(json == null ? getDefaultValue() : json.optInt(getKey(), getDefaultValue()));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        setValue(preferences.getInt(getKey(), getDefaultValue()));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putInt(getKey(), getValue());
    }
}
