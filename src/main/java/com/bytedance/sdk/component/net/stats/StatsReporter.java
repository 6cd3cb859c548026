package com.bytedance.sdk.component.net.stats;

import android.util.Log;

/**
 * Reports faults of the net layer to the log
 */
public final class StatsReporter {
    private static final String TAG = "TTNet";

    private StatsReporter() {
    }

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void report(String tag, String message) {
        Log.w(TAG, tag + " " + message);
    }
}
