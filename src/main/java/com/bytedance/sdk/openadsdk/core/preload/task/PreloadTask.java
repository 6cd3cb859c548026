package com.bytedance.sdk.openadsdk.core.preload.task;

import com.bytedance.sdk.openadsdk.preload.PreloadCacheManager;

// Brings up the preload cache (its entries are read back from their store)
public class PreloadTask {
    public static void start() {
        PreloadCacheManager.getInstance();
    }
}
