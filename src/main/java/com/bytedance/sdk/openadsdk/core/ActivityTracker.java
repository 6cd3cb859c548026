package com.bytedance.sdk.openadsdk.core;

// When the host's activities first came to the front in this process
public class ActivityTracker {
    private static volatile long startTime;

    public static void update() {
        long now = System.currentTimeMillis();
        if (startTime <= 0) {
            startTime = now;
        }
    }

    public static long getStartTime() {
        return startTime;
    }
}
