package com.bytedance.sdk.openadsdk.interception;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What a web page's resource handlers get from the interceptor that owns them: its page-load count, the resources it
 * holds by type, and its one serial worker
 */
public interface CacheCallback {
    AtomicInteger getPendingCount();

    HashMap<String, HashMap<String, byte[]>> getResourceCache();

    void runSerially(Runnable runnable);
}
