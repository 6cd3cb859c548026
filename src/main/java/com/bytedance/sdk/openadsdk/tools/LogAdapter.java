package com.bytedance.sdk.openadsdk.tools;

import com.bytedance.sdk.openadsdk.core.logging.LogBridge;

/**
 * Holds the host's log listener the SDK's log lines go to
 */
public final class LogAdapter {
    public static volatile LogBridge.LogListener writer;

    private LogAdapter() {
    }

    public static void setListener(LogBridge.LogListener logListener, boolean enable) {
        writer = enable ? logListener : null;
    }
}
