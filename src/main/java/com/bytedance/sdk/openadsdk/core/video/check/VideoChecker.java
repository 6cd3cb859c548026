package com.bytedance.sdk.openadsdk.core.video.check;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfo;

// Whether an ad carries a video it can play: a video part with an address
public class VideoChecker {
    public static boolean isValid(AdInfo4 info) {
        return info != null && info.getVideoInfo() != null && !TextUtils.isEmpty(VideoInfo.getVideoUrl(info));
    }
}
