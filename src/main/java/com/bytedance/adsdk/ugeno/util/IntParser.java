/*
 * Turns attribute text into numbers and booleans without throwing. Null, empty or unparsable text
 * gives the caller's default, and the text is trimmed before parsing.
 */
package com.bytedance.adsdk.ugeno.util;

import android.text.TextUtils;

/**
 * Lenient parsing of template attribute values: a value that doesn't parse gives the default.
 */
public class IntParser {

    public static int parseInt(String value, int def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // The decimal retry turns "12.7" into 12 and "-3.9" into -3, because the cast
            // truncates toward zero. "3000000000" fails as an int, and the cast then saturates it
            // to 2147483647.
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static float parseFloat(String value, float def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            // Text with a unit, such as "12dp", fails here and gives the default.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean parseBoolean(String value, boolean def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        String v = value.trim();
        // Only true and false (in any case), 1 and 0 are understood, so "yes" or "2" gives the
        // default.
        if ("true".equalsIgnoreCase(v) || "1".equals(v)) {
            return true;
        }
        if ("false".equalsIgnoreCase(v) || "0".equals(v)) {
            return false;
        }
        return def;
    }

    public static long parseOrDefault(String value, long def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            // Uses the same fallback as parseInt, so "12.9" gives 12.
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static double parseOrDefault(String value, double def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
