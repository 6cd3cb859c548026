/*
 * Holds a list of strings taken from the JSON array under its key. It is stored in preferences as
 * that array's text and parsed back into a new list on read. A missing key, a non-array value or
 * unparsable text all give the default list.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StringListConfigItem extends ConfigItem<List<String>> {

    public StringListConfigItem(String key, List<String> defaultValue) {
        super(key, defaultValue);
    }

    public List<String> getListValue() {
        return getValue();
    }

    @Override
    public void parseJson(JSONObject json) {
        // optJSONArray gives null for a missing key or a non-array value, and either case selects
        // the default.
        JSONArray array = json == null ? null : json.optJSONArray(getKey());
        setValue(array == null ? getDefaultValue() : toList(array));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        // No stored text means nothing was written under this key yet.
        String text = preferences.getString(getKey(), null);
        if (text == null) {
            setValue(getDefaultValue());
            return;
        }
        try {
            // Text that is not a JSON array, such as "{}", throws and falls back to the default.
            setValue(toList(new JSONArray(text)));
        } catch (Exception e) {
            setValue(getDefaultValue());
        }
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        // Written as the array's JSON text, the same form readFrom parses.
        editor.putString(getKey(), new JSONArray(getValue()).toString());
    }

    private static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // Non-string elements become their text, so 7 becomes "7".
            list.add(array.optString(i));
        }
        return list;
    }
}
