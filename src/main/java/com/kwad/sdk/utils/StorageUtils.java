package com.kwad.sdk.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the SDK keeps its files: a folder in the app's files dir.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static String getStoragePath(Context context) {
        File dir = new File(context.getFilesDir(), "ksadsdk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The SDK's folder in the app's cache dir. */
    public static String getCacheDirPath(Context context) {
        File dir = new File(context.getCacheDir(), "ksadsdk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
