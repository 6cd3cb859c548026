package com.bytedance.sdk.openadsdk.ats;

import com.bytedance.sdk.component.client.builder.RequestClient;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

import java.io.File;

// Opens the SDK's named key-value stores in the host's context, one store per name
public final class SpManager {
    private static final RequestClient CLIENT = new RequestClient();

    private SpManager() {
    }

    public static synchronized DiskCache getDiskCache(String name) {
        CLIENT.setContext(TTAppContextHolder.getContext());
        return CLIENT.forUrl(name).build();
    }

    public static DiskCache getStore(String name) {
        return getDiskCache(name);
    }

    // The file a named store is kept in
    public static File getCacheFile(String name) {
        return new File(new File(TTAppContextHolder.getContext().getApplicationInfo().dataDir, "shared_prefs"), name + ".xml");
    }
}
