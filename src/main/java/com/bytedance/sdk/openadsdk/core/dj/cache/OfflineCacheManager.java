package com.bytedance.sdk.openadsdk.core.dj.cache;

import org.json.JSONObject;

// The settings of the offline page cache, as the last settings fetch gave them; no offline page cache in the tree
// reads them, so they are not kept
public class OfflineCacheManager {
    public void applyCacheConfig(JSONObject settings) {
    }

}
