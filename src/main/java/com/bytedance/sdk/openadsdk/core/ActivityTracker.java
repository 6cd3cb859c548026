package com.bytedance.sdk.openadsdk.core;

// When the host's activities first came to the front in this process, and when last
public class ActivityTracker {
    private static volatile long startTime;
    private static volatile long lastResumeTime;

    public static void update() {
        long now = System.currentTimeMillis();
        if (startTime <= 0) {
            startTime = now;
        }
        lastResumeTime = now;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long getLastResumeTime() {
        return lastResumeTime;
    }
}
