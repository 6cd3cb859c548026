/*
 * Sends the closing of any Closeable to the playback package's FileUtils.closeQuietly.
 */
package com.bytedance.sdk.component.cache.disk.io;

import java.io.Closeable;

public class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        com.bytedance.sdk.openadsdk.playback.FileUtils.closeQuietly(closeable);
    }
}
