/*
 * Schedules runnables on the main thread through one shared main handler, vibrates briefly, turns
 * throwables into text, and checks URLs for an http or https prefix. The immediate and delayed
 * posts and both removals use that shared handler, while runOnUiThread goes through the executor
 * helper instead.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;

import app.core.cache.AppExecutors;
import com.bytedance.device.info.StackTraceFormatter;

/**
 * Main-thread posting, vibration, and throwable/URL helpers of the SDK.
 */
public final class ExceptionFormatter {
    private static final Handler MAIN = AppExecutors.mainHandler;

    private ExceptionFormatter() {
    }

    public static void runOnUiThread(Runnable r) {
        AppExecutors.runOnMainThread(r);
    }

    public static void runOnUiThreadDelay(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    public static void postOnUiThread(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, Object token, long delayMillis) {
        // The time is uptime now plus the delay, so time in deep sleep does not count toward it,
        // and the token lets pending posts be matched by token later.
        MAIN.postAtTime(r, token, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        // Removes every pending post of this runnable from the shared handler; removeFromUiThread
        // does the same.
        MAIN.removeCallbacks(r);
    }

    public static void removeFromUiThread(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    public static void vibrate(Context context, Vibrator vibrator) {
        if (vibrator != null && vibrator.hasVibrator()) {
            // Vibrates for 100 ms; a null vibrator or a device without one does nothing.
            vibrator.vibrate(100L);
        }
    }

    public static String format(Throwable t) {
        if (t == null) {
            // A null throwable formats as an empty string.
            return "";
        }
        return StackTraceFormatter.throwableToString(t);
    }

    /** Empty, or not an http(s) address. */
    public static boolean isInvalidUrl(String url) {
        return TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"));
    }
}
