/*
 * Static helpers: immutableList wraps a clone of the array, so later writes to the caller's array
 * don't reach the list; format uses Locale.US so digits and separators don't follow the device
 * locale.
 */
package com.bytedance.sdk.component.net.request.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the net core
 */
public final class Util {
    private Util() {
    }

    public static <T> List<T> immutableList(T[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    public static String format(String format, Object[] args) {
        return String.format(Locale.US, format, args);
    }
}
