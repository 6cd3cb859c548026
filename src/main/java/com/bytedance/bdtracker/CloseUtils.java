/*
 * Hands closing to the playback FileUtils.closeQuietly helper.
 */
package com.bytedance.bdtracker;

import com.bytedance.sdk.openadsdk.playback.FileUtils;

import java.io.Closeable;

/**
 * Closes quietly.
 */
public class CloseUtils {

    public static void close(Closeable closeable) {
        FileUtils.closeQuietly(closeable);
    }
}
