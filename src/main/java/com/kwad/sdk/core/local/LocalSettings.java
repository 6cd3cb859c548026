/*
 * Reads a prefetch flag and stores a live id and type, both in one named preferences file obtained
 * through SpHelper. Both methods do nothing useful when SpHelper returns null.
 */
package com.kwad.sdk.core.local;

import android.content.SharedPreferences;

import com.kwad.sdk.utils.SpHelper;

/**
 * The SDK's settings kept on this device: whether ads are prefetched, and the live stream last reserved.
 */
public final class LocalSettings {
    private static final String PREFS = "ksadsdk_local_settings";
    private static final String KEY_PREFETCH = "prefetch_enabled";
    private static final String KEY_LIVE_ID = "live_id";
    private static final String KEY_LIVE_TYPE = "live_type";

    private LocalSettings() {
    }

    public static boolean isPrefetchEnabled() {
        SharedPreferences prefs = SpHelper.getSharedPreferences(PREFS);
        // A missing preferences file gives false, the same as an unset flag.
        return prefs != null && prefs.getBoolean(KEY_PREFETCH, false);
    }

    public static void saveLiveState(String liveId, int liveType) {
        SharedPreferences prefs = SpHelper.getSharedPreferences(PREFS);
        if (prefs != null) {
            // Both values go in one edit, and apply writes them to disk in the background without
            // blocking the caller.
            prefs.edit().putString(KEY_LIVE_ID, liveId).putInt(KEY_LIVE_TYPE, liveType).apply();
        }
    }
}
