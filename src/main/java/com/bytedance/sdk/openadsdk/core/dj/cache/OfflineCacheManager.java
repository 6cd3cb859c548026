package com.bytedance.sdk.openadsdk.core.dj.cache;

import org.json.JSONObject;

// The settings of the offline page cache, as the last settings fetch gave them
public class OfflineCacheManager {
    private static volatile JSONObject cacheConfig = new JSONObject();

    public void applyCacheConfig(JSONObject settings) {
        if (settings != null) {
            cacheConfig = settings;
        }
    }

}
