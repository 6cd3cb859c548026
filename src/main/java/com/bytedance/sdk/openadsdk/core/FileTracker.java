package com.bytedance.sdk.openadsdk.core;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// When each cached file was last used in this process, so a cleaner can keep the ones in use
public class FileTracker {
    private final Map<String, Long> lastUse = new ConcurrentHashMap<>();

    public void track(File file) {
        if (file != null) {
            lastUse.put(file.getAbsolutePath(), System.currentTimeMillis());
        }
    }
}
