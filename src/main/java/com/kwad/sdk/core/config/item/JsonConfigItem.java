/*
 * Holds a JSON-object setting. It is taken from the object under its key in a response, or kept in
 * preferences as that object's text and parsed back on read. Missing, non-object or unparsable
 * data gives the default.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class JsonConfigItem extends ConfigItem<JSONObject> {

    public JsonConfigItem(String key, JSONObject defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void parseJson(JSONObject json) {
        // A value that is not an object, such as an array or a string, counts as absent.
        JSONObject value = json == null ? null : json.optJSONObject(getKey());
        setValue(value == null ? getDefaultValue() : value);
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        String text = preferences.getString(getKey(), null);
        try {
            setValue(text == null ? getDefaultValue() : new JSONObject(text));
        } catch (Exception e) {
            // Stored text that is not a JSON object, such as "[1,2]", falls back to the default
            // instead of throwing.
            setValue(getDefaultValue());
        }
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        JSONObject value = getValue();
        // Android's putString with null removes the key, so the next readFrom finds no text and
        // uses the default.
        editor.putString(getKey(), value == null ? null : value.toString());
    }
}
