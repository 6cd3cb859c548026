package com.bytedance.sdk.openadsdk.core.listener;

// A load callback that knows when it was made: the loader records that time with the request
public interface AdCallback {
    long getCreateTime();

    default long getUpdateTime() {
        return getCreateTime();
    }
}
