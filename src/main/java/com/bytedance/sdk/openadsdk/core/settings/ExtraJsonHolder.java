/*
 * Wraps a JSONObject and reads one string from a nested object inside it. fromString parses text
 * into a holder and returns null for empty or unparseable input. fromJson wraps an object as it
 * is, and toString returns the wrapped JSON as text, or "" when there is none.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraJsonHolder {
    public JSONObject json;

    @Override
    public String toString() {
        if (json == null) {
            return "";
        }
        return json.toString();
    }

    public String getExtraValue() {
        // Yields "" when json is null or the nested object is missing; otherwise optString gives
        // "" for a missing value.
        JSONObject ret = json == null ? null : json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71));
        return ret == null ? "" : ret.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205));
    }

    public static ExtraJsonHolder fromString(String jsonString) {
        if (TextUtils.isEmpty(jsonString))
            return null;

        try {
            return fromJson(new JSONObject(jsonString));
        } catch (JSONException e) {
            return null;
        }
    }

    public static ExtraJsonHolder fromJson(JSONObject json) {
        ExtraJsonHolder holder = new ExtraJsonHolder();
        holder.json = json;
        return holder;
    }
}
