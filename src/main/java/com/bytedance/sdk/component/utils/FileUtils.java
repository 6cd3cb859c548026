package com.bytedance.sdk.component.utils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the express render's caches.
 */
public class FileUtils {

    /** Deletes a file, or a folder with everything in it. */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            try {
                com.bytedance.sdk.component.cache.disk.FileUtils.deleteRecursively(file);
            } catch (IOException ignored) {
            }
        }
        file.delete();
    }
}
