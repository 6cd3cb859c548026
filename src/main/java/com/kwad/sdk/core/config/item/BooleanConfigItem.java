/*
 * A config item holding a boolean, read from the config response or saved preferences and written
 * back; the default is false unless given.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class BooleanConfigItem extends ConfigItem<Boolean> {

    public BooleanConfigItem(String key) {
        this(key, false);
    }

    public BooleanConfigItem(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }

    /**
     * Both getters unbox the stored value, so it must not be null when they run.
     */
    public boolean getBooleanValue() {
        return getValue();
    }

    public boolean isEnabledValue() {
        return getValue();
    }

    @Override
    public void parseJson(JSONObject json) {
        // A null response or a missing key gives the default; optBoolean also takes the strings
        // "true" and "false".
        setValue(json == null ? getDefaultValue() : json.optBoolean(getKey(), getDefaultValue()));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        // A preferences file without the key gives the default.
        setValue(preferences.getBoolean(getKey(), getDefaultValue()));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putBoolean(getKey(), getValue());
    }
}
