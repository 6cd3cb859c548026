package com.bytedance.sdk.component.host.stats2;

import android.util.Log;

/**
 * Logs what went wrong in a download
 */
public final class StatsLogger {
    private StatsLogger() {
    }

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
