/*
 * Static pass-throughs to the given Context for preferences and storage directories. None of them
 * checks its argument, so a null context throws NullPointerException.
 */
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Directories and preferences a plugin uses: the host context's own
 */
public final class PluginDirs {
    private PluginDirs() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    public static File getBaseDir(Context context) {
        return context.getFilesDir();
    }

    // Where the SDK's plugin files live: under the host's files
    public static File getPluginDir(Context context) {
        // This is the same directory as getBaseDir and getFilesDir, so plugin files share the
        // host's files directory.
        return getBaseDir(context);
    }

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static File getExternalFilesDir(Context context, String type) {
        // Android returns null here when shared external storage is unavailable, so callers must
        // check the result.
        return context.getExternalFilesDir(type);
    }

    public static File getDir(Context context, String name, int mode) {
        return context.getDir(name, mode);
    }
}
