/*
 * Holds one long setting under its key. It is filled from a JSON response or from shared
 * preferences, falls back to the default on null JSON or a missing key, and is written back as a
 * preference long.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class LongConfigItem extends ConfigItem<Long> {

    public LongConfigItem(String key) {
        // The one-argument form defaults to 0, so a missing key reads as 0.
        this(key, 0L);
    }

    public LongConfigItem(String key, Long defaultValue) {
        super(key, defaultValue);
    }

    public Long getLongValue() {
        return getValue();
    }

    @Override
    public void parseJson(JSONObject json) {
        // optLong also accepts numeric strings; for example, "42" gives 42.
        setValue(json == null ? getDefaultValue() : json.optLong(getKey(), getDefaultValue()));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        setValue(preferences.getLong(getKey(), getDefaultValue()));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putLong(getKey(), getValue());
    }
}
