package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfo;

// Tells ad kinds apart by what the ad carries
public class AdTypeChecker {
    private AdTypeChecker() {
    }

    // An ad whose video is played from its extra video part (address, length and replays) rather than its main video
    public static boolean isPlaybackType(AdInfo4 ad) {
        return ad != null && VideoInfo.hasExtraInfo(ad);
    }
}
