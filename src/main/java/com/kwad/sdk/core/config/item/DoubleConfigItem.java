/*
 * A config item holding a double, read from the config response or from preferences, where it is
 * kept as a long.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class DoubleConfigItem extends ConfigItem<Double> {

    public DoubleConfigItem(String key, Double defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void parseJson(JSONObject json) {
        // A null response or missing key gives the default; optDouble also parses numeric strings.
        setValue(json == null ? getDefaultValue() : json.optDouble(getKey(), getDefaultValue()));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        // Preferences have no double type, so the value is kept as its raw 64-bit pattern in a
        // long and restored with longBitsToDouble; the round trip is exact.
        setValue(Double.longBitsToDouble(preferences.getLong(getKey(), Double.doubleToRawLongBits(getDefaultValue()))));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putLong(getKey(), Double.doubleToRawLongBits(getValue()));
    }
}
