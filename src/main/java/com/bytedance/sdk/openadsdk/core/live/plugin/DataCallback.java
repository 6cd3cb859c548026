package com.bytedance.sdk.openadsdk.core.live.plugin;

/**
 * Hears the answer the live plugin gives a request (a map of its values, or nothing)
 */
public interface DataCallback {
    void onData(Object response);
}
