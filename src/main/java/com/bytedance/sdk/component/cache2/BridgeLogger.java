/*
 * Static logging under one tag. One process-wide flag, set by setDebug, turns on the debug methods
 * and decides whether logError throws.
 */
package com.bytedance.sdk.component.cache2;

import android.util.Log;

/**
 * The bridge's log: debug lines only when enabled; errors are thrown when debugging, logged otherwise
 */
public final class BridgeLogger {
    private static final String TAG = "JsBridge";
    private static boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void debug(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    public static void debugException(String message, Throwable e) {
        if (debug) {
            Log.d(TAG, message, e);
        }
    }

    /**
     * String.valueOf turns a missing message into the text "null" instead of passing null as the
     * log message.
     */
    public static void debugThrowable(Throwable e) {
        if (debug) {
            Log.d(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warnException(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void log(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    /**
     * With debug on, the exception is rethrown to the caller and nothing is logged. With debug
     * off, it is logged and the caller carries on.
     */
    public static void logError(RuntimeException e) {
        if (debug) {
            throw e;
        }
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
