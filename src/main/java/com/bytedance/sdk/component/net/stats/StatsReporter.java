package com.bytedance.sdk.component.net.stats;

import android.util.Log;

/**
 * Reports faults of the net layer to the log
 */
public final class StatsReporter {
    private static final String TAG = "TTNet";
    private static volatile boolean forced;

    private StatsReporter() {
    }

    public static boolean isEnabled() {
        return forced || Log.isLoggable(TAG, Log.DEBUG);
    }

    /** Turns the net layer's fault logging on whatever the log level says. */
    public static void enable() {
        forced = true;
    }

    public static void report(String tag, String message) {
        Log.w(TAG, tag + " " + message);
    }
}
