package com.bytedance.sdk.component.codec.base64;

import com.bytedance.sdk.component.utils.CacheCodec;

// Base64 over a stored value's text: encode a value, decode a key back to its text (null when it isn't Base64)
public class Base64Codec {
    public String encode(Object value) {
        return value == null ? null : CacheCodec.encode(String.valueOf(value));
    }

    public String decode(String text) {
        return CacheCodec.decode(text);
    }
}
