package com.bytedance.sdk.openadsdk.ats;

import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.openadsdk.core.device2.SdkRequestFactory;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

import java.io.File;

// Opens the SDK's named key-value stores, one store per name, through SdkRequestFactory's shared client
public final class SpManager {
    private SpManager() {
    }

    public static DiskCache getDiskCache(String name) {
        return SdkRequestFactory.buildRequest(name);
    }

    public static DiskCache getStore(String name) {
        return getDiskCache(name);
    }

    // The file a named store is kept in
    public static File getCacheFile(String name) {
        return new File(new File(TTAppContextHolder.getContext().getApplicationInfo().dataDir, "shared_prefs"), name + ".xml");
    }
}
