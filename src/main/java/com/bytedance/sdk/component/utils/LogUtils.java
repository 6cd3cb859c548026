/*
 * Dozens of thin overloads all end in android.util.Log at level d, i, w or e; the forms without a
 * tag use TAG. Most of them pass the message through String.valueOf, so a null message becomes the
 * text "null". isDebug and isEnabled both read the flag that enableDebug sets, and nothing here
 * can turn it off again.
 */
package com.bytedance.sdk.component.utils;

import android.util.Log;

// The SDK's log helper: every form writes to android.util.Log under the caller's tag or the SDK's
public class LogUtils {
    private static final String TAG = "TTAdSdk";

    public static void debug(String tag, String msg) {
        // Log rejects a null message, which is why String.valueOf is used.
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg, Throwable t) {
        Log.d(tag, String.valueOf(msg), t);
    }

    public static void logMessage(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg, Throwable t) {
        Log.w(tag, String.valueOf(msg), t);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        // The text is t.toString(), its class and message, and the stack trace is attached; a null
        // t logs "null" with no trace.
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void logError(Throwable t) {
        // logError, logException, logThrowable, printError, printException and printStackTrace
        // with one Throwable all forward here.
        e(t);
    }

    public static void logException(Throwable t) {
        e(t);
    }

    public static void logThrowable(Throwable t) {
        e(t);
    }

    public static void logThrowable(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void printError(Throwable t) {
        e(t);
    }

    public static void printException(Throwable t) {
        e(t);
    }

    public static void printStackTrace(Throwable t) {
        e(t);
    }

    /**
     * volatile, so the flag set on one thread is seen by the others.
     */
    private static volatile boolean debug;

    public static void enableDebug() {
        debug = true;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static String getTag() {
        return TAG;
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg, Object extra) {
        // The extra value follows a space, and a null extra shows as "null".
        Log.d(tag, msg + " " + extra);
    }

    public static void debug(String tag, String msg, long current, String sep, long total) {
        // The pieces are joined with no spaces of their own: ("progress ", 3, "/", 10) logs
        // "progress 3/10".
        Log.d(tag, msg + current + sep + total);
    }

    public static void debugValue(String tag, String msg, boolean value) {
        // No separator is added: msg "ok=" with true logs "ok=true".
        Log.d(tag, msg + value);
    }

    public static void e(String tag, Object error) {
        // A Throwable is logged both as text and as a stack trace; any other object is logged as
        // text only.
        if (error instanceof Throwable) Log.e(tag, String.valueOf(error), (Throwable) error);
        else Log.e(tag, String.valueOf(error));
    }

    public static void e(String tag, boolean ok, String body) {
        // ok false with body "x" logs "false x".
        Log.e(tag, ok + " " + body);
    }

    public static void error(Object error) {
        e(TAG, error);
    }

    public static void error(String tag, String msg, String detail) {
        Log.e(tag, msg + " " + detail);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(Object msg) {
        // Unlike log(String, String), which logs at debug level, this form logs at error level
        // under the SDK tag.
        e(TAG, msg);
    }

    public static void logError(String tag, String msg, Object error) {
        // Only a Throwable gets its trace logged; any other value is appended to msg after a
        // space.
        if (error instanceof Throwable) Log.e(tag, msg, (Throwable) error);
        else Log.e(tag, msg + " " + error);
    }

    public static void logErrorMessage(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logException(String tag, String msg, Object error) {
        logError(tag, msg, error);
    }

    public static void logMessage(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logTagged(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String tag, Throwable error) {
        // Only the stack trace is logged, with no message of its own.
        Log.w(tag, error);
    }

    public static void warn(String tag, Throwable error) {
        Log.w(tag, error);
    }
}
