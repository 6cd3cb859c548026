package com.bytedance.sdk.component.video.cache.file;

import com.bykv.vk.openvk.component.video.cache.impl.disk.DiskVideoCache;

import java.io.File;

/**
 * The SDK's file video cache: the disk cache's folders, with what they hold told as text for the cache report.
 */
public class FileVideoCache extends DiskVideoCache {

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static int countOf(File file) {
        if (file.isFile()) {
            return 1;
        }
        int count = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                count += countOf(child);
            }
        }
        return count;
    }

    public String getDirPath() {
        return String.valueOf(rootDir);
    }

    public String getTotalSize() {
        return rootDir == null ? "0" : String.valueOf(sizeOf(new File(rootDir)));
    }

    public String getFileCount() {
        return rootDir == null ? "0" : String.valueOf(countOf(new File(rootDir)));
    }

    /** Room the cache can still take: the free space of its disk. */
    public String getMaxSize() {
        return rootDir == null ? "0" : String.valueOf(new File(rootDir).getUsableSpace());
    }
}
