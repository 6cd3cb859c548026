package com.bytedance.sdk.openadsdk.tools;

import com.bytedance.sdk.component.utils.LogUtils;

// What the SDK's integration check finds (manifest entries, providers, permissions) goes to the SDK's log by level
public final class IntegrationLog {
    private IntegrationLog() {
    }

    public static void add(int level, String message) {
        LogUtils.info("IntegrationLog", level + " " + message);
    }
}
