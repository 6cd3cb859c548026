/*
 * Builds cache paths under the external cache folder or the internal one. With multiProcess, a
 * secondary process gets its own sub-folder so processes don't share files. Only a path is
 * returned, and no folder is created.
 */
package com.bytedance.sdk.component.utils;

import android.content.Context;

import java.io.File;

// The SDK's cache folders, one per process when the app runs in several
public class StorageUtils {
    public static File getExternalCacheDir(Context context, boolean multiProcess, String name) {
        File base = null;
        try {
            base = context.getExternalCacheDir();
        } catch (Throwable ignored) {
        }
        // External storage may be unavailable, giving null or an exception; either way the
        // internal cache is used.
        if (base == null) {
            base = context.getCacheDir();
        }
        return cacheDir(context, base, multiProcess, name);
    }

    public static File getInternalCacheDir(Context context, boolean multiProcess, String name) {
        return cacheDir(context, context.getCacheDir(), multiProcess, name);
    }

    private static File cacheDir(Context context, File base, boolean multiProcess, String name) {
        if (multiProcess) {
            String suffix = ProcessUtils.getProcessSuffix(context);
            if (suffix != null && !suffix.isEmpty()) {
                base = new File(base, suffix);
            }
        }
        // In process ":push" with name "img" the result is base/:push/img, and in the main process
        // it is base/img.
        return new File(base, name == null ? "" : name);
    }
}
