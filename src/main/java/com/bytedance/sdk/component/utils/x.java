package com.bytedance.sdk.component.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// File helpers of the disk caches: mark a file as just used, list a folder's files least recently used first
public final class x {
    private x() {
    }

    public static void s(File file) {
        if (file != null && file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
    }

    public static List<File> vf(File dir) {
        List<File> files = new ArrayList<>();
        File[] listed = dir == null ? null : dir.listFiles();
        if (listed == null) {
            return files;
        }
        files.addAll(Arrays.asList(listed));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        return files;
    }
}
