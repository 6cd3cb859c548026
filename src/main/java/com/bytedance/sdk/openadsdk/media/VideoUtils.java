package com.bytedance.sdk.openadsdk.media;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

// What an ad's creative mode says of its video
public class VideoUtils {
    private static final int IMAGE_MODE_VIDEO_VERTICAL = 15;

    // Whether the ad's video is the upright kind (its image mode is the vertical-video one)
    public static boolean isPortraitVideo(AdInfo4 ad) {
        return ad != null && ad.getImageMode() == IMAGE_MODE_VIDEO_VERTICAL;
    }
}
