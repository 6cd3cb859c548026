/*
 * Static helpers writing to android.util.Log, with errors at error level and messages at debug
 * level, under the fixed tag or a caller's tag.
 */
package com.bytedance.sdk.openadsdk.api;

import android.util.Log;

// The SDK's outer logger: android.util.Log under one tag
public class AdLogger {
    private static final String TAG = "TTAdSdk";

    public static void log(Throwable t) {
        // String.valueOf turns a null throwable into the text "null", so Log never gets a null
        // message.
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable t) {
        log(t);
    }

    public static void logThrowable(Throwable t) {
        log(t);
    }

    public static void logMessage(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
