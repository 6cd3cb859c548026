/*
 * Fail-fast checks: null throws NullPointerException, and a null or empty string throws
 * IllegalArgumentException, neither with a message.
 */
package com.kwad.sdk.utils;

import android.text.TextUtils;

/**
 * Argument checks: throw when a required argument is missing.
 */
public final class ParamChecker {
    private ParamChecker() {
    }

    /**
     * Returns its argument, so a check can wrap an assignment.
     */
    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * Stops at the first null argument.
     */
    public static void checkNotNulls(Object... objs) {
        for (Object obj : objs) {
            checkNotNull(obj);
        }
    }

    public static void checkNotEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException();
        }
    }
}
