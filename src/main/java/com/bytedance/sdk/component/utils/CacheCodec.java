package com.bytedance.sdk.component.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes text stored by the SDK's caches (Base64 of its UTF-8 bytes) and decodes it back.
 */
public class CacheCodec {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The text as the caches keep a response: its encoded form under "data", with its codec type 3 under "type". */
    public static org.json.JSONObject wrap(String text) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("data", encode(text));
            json.put("type", 3);
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }
}
