package com.bytedance.sdk.component.utils;

import android.util.Base64;

import com.guard.strings.codec.StringDecoder;

import guard.strings.runtime.table.lookup.StringResolver;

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

    /** The text as the caches keep a response: its encoded form with its codec type 3, under the names
     * ResponseCacheManager.decryptPayload reads them by. */
    public static org.json.JSONObject wrap(String text) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, 99), encode(text));
            json.put(StringResolver.resolve(new byte[]{}, 167), 3);
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }
}
