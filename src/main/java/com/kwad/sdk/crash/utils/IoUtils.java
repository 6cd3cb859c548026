/*
 * Closes and disconnects I/O objects. Streams and connections go to other utility classes; cursors
 * are handled here.
 */
package com.kwad.sdk.crash.utils;

import android.database.Cursor;

import com.kwad.sdk.report.ThrottleUtils;
import com.kwad.sdk.utils.a.h;

import java.io.Closeable;
import java.net.HttpURLConnection;

public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        h.closeQuietly(closeable);
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                // A null cursor is skipped and any exception from close is swallowed, so this can
                // run in finally blocks.
                cursor.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void disconnect(HttpURLConnection connection) {
        ThrottleUtils.disconnect2(connection);
    }
}
