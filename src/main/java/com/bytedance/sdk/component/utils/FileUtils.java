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
        com.bytedance.sdk.openadsdk.playback.FileUtils.deleteFile(file);
        file.delete();
    }
}
