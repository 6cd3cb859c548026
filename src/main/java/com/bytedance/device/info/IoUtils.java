/*
 * Lets this package close streams through the playback FileUtils.closeQuietly helper without
 * importing it.
 */
package com.bytedance.device.info;

import java.io.Closeable;

/**
 * Stream helpers
 */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        com.bytedance.sdk.openadsdk.playback.FileUtils.closeQuietly(closeable);
    }
}
