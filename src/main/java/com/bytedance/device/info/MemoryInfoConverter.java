package com.bytedance.device.info;

import android.app.ActivityManager;

/**
 * Reads the total memory of the device from the system's memory info
 */
public final class MemoryInfoConverter {
    private MemoryInfoConverter() {
    }

    public static long totalMem(ActivityManager.MemoryInfo memoryInfo) {
        return memoryInfo.totalMem;
    }
}
