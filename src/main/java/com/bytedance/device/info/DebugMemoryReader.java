/*
 * Static pass-throughs to the Debug.MemoryInfo totals; each dereferences its argument, so it must
 * be non-null.
 */
package com.bytedance.device.info;

import android.os.Debug;

/**
 * Reads the process totals from a Debug.MemoryInfo (in kB)
 */
public final class DebugMemoryReader {
    /**
     * No instances; static use only.
     */
    private DebugMemoryReader() {
    }

    public static int totalPrivateClean(Debug.MemoryInfo memoryInfo) {
        return memoryInfo.getTotalPrivateClean();
    }

    public static int totalSharedClean(Debug.MemoryInfo memoryInfo) {
        return memoryInfo.getTotalSharedClean();
    }

    public static int totalSwappablePss(Debug.MemoryInfo memoryInfo) {
        return memoryInfo.getTotalSwappablePss();
    }
}
