/*
 * Turns a scene value into a String. Null gives null. A String is returned as is, unless it equals
 * a decoded name ignoring case, in which case it goes through sanitize. A RitScenes constant
 * yields getScenesName(), but only if a cached class check passes. Any other type gives null.
 */
package com.bytedance.sdk.openadsdk.core.logging;

import shared.text.cipher.codec.impl.StringCipher;

import android.text.TextUtils;

import com.text.decode.support.StringDecoder;
import com.bytedance.sdk.openadsdk.TTAdConstant;

public class SceneUtils {
    /**
     * 缓存的类检测结果
     */
    private static Boolean classAvailable;

    /**
     * 检测按名称查找的类是否可以加载
     *
     * @return true 类可以加载
     */
    private static boolean checkAvailable() {
        // The class lookup runs only once. Its outcome, including failure, is cached for all later
        // calls.
        if (classAvailable == null) {
            try {
                Class.forName(StringCipher.decodeAndDecrypt(new byte[]{}, 104));
                classAvailable = Boolean.TRUE;
            } catch (Throwable t) {
                classAvailable = Boolean.FALSE;
            }
        }
        return classAvailable;
    }

    public static String normalizeScene(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            String s = (String) value;
            // The match ignores case, and sanitize receives the caller's original casing.
            if (StringCipher.decodeAndDecrypt(new byte[]{}, 30).equalsIgnoreCase(s)) {
                return sanitize(s);
            }
            return s;
        }
        if (checkAvailable()) {
            try {
                if (value instanceof TTAdConstant.RitScenes) {
                    TTAdConstant.RitScenes scene = (TTAdConstant.RitScenes) value;
                    return scene.getScenesName();
                }
            } catch (Throwable ignored) {

            }
        }
        return null;
    }

    /**
     * Replaces a decoded substring with one of two decoded replacements, chosen by which decoded
     * marker the value contains. An empty value gives "", and so does a value that contains
     * neither marker.
     */
    private static String sanitize(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        final String replacement = StringDecoder.decode(new byte[]{}, 124);
        final String altReplacement = StringDecoder.decode(new byte[]{}, 75);
        return value.contains(StringCipher.decodeAndDecrypt(new byte[]{}, 50)) ? value.replace(
                StringCipher.decodeAndDecrypt(new byte[]{}, 100), replacement) : value.contains(StringCipher.decodeAndDecrypt(new byte[]{}, 228)) ? value.replace(
                StringCipher.decodeAndDecrypt(new byte[]{}, 75), altReplacement) : "";
    }
}
