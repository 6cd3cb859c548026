// Stand-in for the video SDK's logger: debug lines go to the platform log once debugging is on
package com.bykv.vk.openvk.component.video.api.log;

import android.util.Log;

public class VideoLogger {
    private static volatile boolean debug;

    public static void enableDebug() {
        debug = true;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String tag, String message) {
        if (debug) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
