package com.bytedance.bdtracker;

import java.io.Closeable;

/**
 * Closes quietly.
 */
public class CloseUtils {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
