package com.bytedance.sdk.component.codec.base64;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

// Base64 over a stored value's text: encode a value, decode a key back to its text (null when it isn't Base64)
public class Base64Codec {
    public String encode(Object value) {
        return value == null ? null : Base64.encodeToString(String.valueOf(value).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String decode(String text) {
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
