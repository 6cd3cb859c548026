// Stand-in for the video SDK's log helper (obfuscated name x.m): a line of the given parts, when debugging is on
package com.bykv.vk.openvk.component.video.api.x;

import com.bykv.vk.openvk.component.video.api.log.VideoLogger;

public class m {
    public static void vf(Object... parts) {
        if (!VideoLogger.isDebug() || parts == null || parts.length == 0) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 1; i < parts.length; i++) {
            line.append(parts[i]).append(' ');
        }
        VideoLogger.d(String.valueOf(parts[0]), line.toString().trim());
    }
}
