// Stand-in for the video SDK's settings holder: keeps the video part of the ad settings for the player.
package com.bykv.vk.openvk.component.video.config;

import org.json.JSONObject;

public class VideoSettings {
    private static volatile JSONObject settings = new JSONObject();

    public static void apply(JSONObject config) {
        if (config != null) {
            settings = config;
        }
    }
}
