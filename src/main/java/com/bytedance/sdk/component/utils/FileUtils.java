package com.bytedance.sdk.component.utils;

import java.io.File;

/**
 * File helpers of the express render's caches.
 */
public class FileUtils {

    /** Deletes a file, or a folder with everything in it. */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
