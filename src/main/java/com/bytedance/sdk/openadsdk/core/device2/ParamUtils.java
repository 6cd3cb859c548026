/*
 * Reads one value from a string map, choosing which of two keys to read by whether a third key
 * holds a non-empty value.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import java.util.Map;

public class ParamUtils {
    // 根据条件键是否有值，选择要读取的键
    public static String getParam(Map<String, String> metaMap) {
        // A null or empty map returns null before any lookup, and a missing chosen key also gives
        // null.
        if (metaMap == null || metaMap.isEmpty()) {
            return null;
        }
        String param = null;
        if (TextUtils.isEmpty(metaMap.get(Base64DecoderKt.decode(new byte[]{}, 180)))) {
            param = metaMap.get(Base64DecoderKt.decode(new byte[]{}, 124));
        } else {
            param = metaMap.get(Base64DecoderKt.decode(new byte[]{}, 67));
        }
        return param;
    }
}
