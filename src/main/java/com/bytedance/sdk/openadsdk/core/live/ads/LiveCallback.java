package com.bytedance.sdk.openadsdk.core.live.ads;

// Hears the result code of a live-room check that answers later
public interface LiveCallback {
    void onResult(int result);
}
