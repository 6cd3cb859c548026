package com.bytedance.sdk.openadsdk.core;

import logging.core.api.writer.bridge.CallOptions;

// The SDK's handle on optional device services: the file log writer (its library is not in this build, so none)
public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private volatile CallOptions logger;

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public CallOptions getLogger() {
        return logger;
    }
}
