/*
 * Reads total memory through ActivityManager once and keeps a known class in a static field for
 * later calls.
 */
package com.bytedance.sdk.component.utils;

import android.app.ActivityManager;
import android.content.Context;

// The device's performance class from its memory: 1 low (up to 2 GB), 2 middle (up to 4 GB), 3 high; 0 unknown
public class DeviceClassUtils {
    private static final long GB = 1024L * 1024L * 1024L;
    /**
     * -1 means nothing cached yet; it is the only value below 0 ever stored here.
     */
    private static volatile int deviceClass = -1;

    public static int getDeviceClass(Context context) {
        if (deviceClass >= 0) {
            return deviceClass;
        }
        long total = 0;
        // A null context or a failing system call leaves total at 0 and yields class 0.
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            total = info.totalMem;
        } catch (Throwable ignored) {
        }
        int result;
        if (total <= 0) {
            result = 0;
        } else if (total <= 2 * GB) {
            result = 1;
        } else if (total <= 4 * GB) {
            result = 2;
        } else {
            result = 3;
        }
        // An unknown result is not cached, so the next call tries the lookup again.
        if (result > 0) {
            deviceClass = result;
        }
        return result;
    }
}
