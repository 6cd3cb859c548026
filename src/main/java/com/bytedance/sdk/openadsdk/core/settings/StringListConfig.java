/*
 * Builds a named list of strings from a map whose list entry is a JSON array stored as text.
 * Parsing happens once in the constructor, and the getters return the resulting fields.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class StringListConfig {
    private String name = "";
    private List<String> values = new ArrayList<>();

    /**
     * Any failure, such as a null map, a non-String value or text that is not a JSON array, is
     * logged and leaves the fields as they were at that point. name becomes null when its key is
     * absent.
     */
    public StringListConfig(Map<String, Object> data) {
        try {
            name = (String) data.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{0x34, 0x5a, 0x54, 0x69, 0x67, 0x4e, 0x65, 0x64, 0x36, 0x6a, 0x4a, 0x6d, 0x56, 0x52, 0x66, 0x76, 0x31, 0x66, 0x37, 0x78, 0x0a}, 140));
            String rawValues = (String) data.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89));

            // name has already been set here, and values keeps its initial empty list.
            if (TextUtils.isEmpty(rawValues)) {
                return;
            }

            JSONArray array = new JSONArray(rawValues);
            values = new ArrayList<>();
            for (int i = 0; i< array.length(); i++) {
                // optString converts non-string elements, so a number 5 is stored as "5".
                values.add(array.optString(i));
            }
        } catch (Exception e) {
            LogUtils.log(e);
        }
    }

    public List<String> getValues() {
        // Returns the field itself rather than a copy, so changes made by a caller show up in this
        // object.
        return values;
    }

    public String getName() {
        return name;
    }
}
