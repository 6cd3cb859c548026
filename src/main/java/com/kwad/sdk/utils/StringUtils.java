package com.kwad.sdk.utils;

import android.text.TextUtils;

import java.util.Collection;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Emptiness tests of lists and pattern matching of names.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** Whether the text matches the pattern as a regular expression (or equals it when it is no valid one). */
    public static boolean matches(String pattern, String text) {
        if (TextUtils.isEmpty(pattern) || text == null) {
            return false;
        }
        try {
            return Pattern.matches(pattern, text);
        } catch (PatternSyntaxException e) {
            return pattern.equals(text);
        }
    }
}
