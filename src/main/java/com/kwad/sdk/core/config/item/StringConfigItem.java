/*
 * Holds one string setting under its key. It is filled from a JSON response or from shared
 * preferences, falls back to the default on null JSON or a missing key, and is written back
 * unchanged.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class StringConfigItem extends ConfigItem<String> {

    public StringConfigItem(String key) {
        // The one-argument form defaults to the empty string.
        this(key, "");
    }

    public StringConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void parseJson(JSONObject json) {
        // optString turns non-string values into text, so the number 3 becomes "3".
        setValue(json == null ? getDefaultValue() : json.optString(getKey(), getDefaultValue()));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        setValue(preferences.getString(getKey(), getDefaultValue()));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putString(getKey(), getValue());
    }
}
