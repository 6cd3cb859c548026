// Stand-in for Zeus's report value formatting: text of a value, a duration, a throwable's stack.
package com.bytedance.pangle.log;

import android.util.Log;

public class LogFormatter {
    public static String format(Object value) {
        if (value instanceof Throwable) {
            return Log.getStackTraceString((Throwable) value);
        }
        return value == null ? "" : String.valueOf(value);
    }

    public static String formatTime(long millis) {
        return String.valueOf(millis);
    }
}
