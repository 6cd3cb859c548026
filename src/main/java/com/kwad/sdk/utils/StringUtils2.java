/*
 * String tests that accept null.
 */
package com.kwad.sdk.utils;

import android.text.TextUtils;

public final class StringUtils2 {
    private StringUtils2() {
    }

    /** Null, empty, or the text "null". */
    public static boolean isNullString(String s) {
        return TextUtils.isEmpty(s) || "null".equalsIgnoreCase(s);
    }

    /**
     * Whitespace-only text counts as blank, e.g. "  " is blank, although isNullString says false
     * for it.
     */
    public static boolean isBlankString(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Two nulls are equal, but null and "" are not.
     */
    public static boolean isEquals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
