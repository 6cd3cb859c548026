/*
 * Reads a display-mode number for an ad and decides at call time which mode to use, and compares
 * the two numbers of a video's resolution value. `getDisplayMode` fetches the ad's config and,
 * through the SDK context and `AdConfig2`, may force mode 1. `compareVersion` builds a video model
 * and reports whether its first number exceeds its second.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import com.encoded.strings.runtime.StringDecoder;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowConfig {

    private int displayMode = 0;

    public ShowConfig(JSONObject json) {
        if (json == null) return;
        // A missing key leaves mode 0; out-of-range values are stored as read and filtered only in
        // `getDisplayMode`.
        displayMode = json.optInt(StringDecoder.decode(new byte[]{}, 218), 0);
    }

    private static ShowConfig getInfo(AdInfo4 ad) {
        if (ad == null) return null;
        return ad.getShowConfig();
    }

    public void toJson(JSONObject obj) {
        try {
            obj.put(StringDecoder.decode(new byte[]{}, 253), displayMode);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    public static int getDisplayMode(AdInfo4 ad) {
        ShowConfig config = getInfo(ad);
        if (config == null) return 0;
        // Only modes 0 and 1 are accepted; anything else counts as 0.
        if (config.displayMode < 0 || config.displayMode > 1) return 0;
        // When the SDK's extra data is empty and the ad is not a video with title, mode 1 is
        // returned even if the config holds 0.
        if (TextUtils.isEmpty(SdkContext.getInstance().getExtraData())
                && !AdConfig2.isVideoWithTitle(ad)) return 1;
        return config.displayMode;
    }

    // Returns 1 when the first of the two numbers in the video's value is larger than the second.
    public static int compareVersion(AdInfo4 ad, int index) {
        // A null model, an empty value, fewer than two parts, or a non-numeric part all give 0.
        // For example, parts 1280 and 720 give 1, and parts 720 and 1280 give 0.
        VideoModel videoModel = VideoInfo.buildModel(ad, index);
        String videoVersion = videoModel != null ? videoModel.getResolution() : null;
        try {
            if (TextUtils.isEmpty(videoVersion)) return 0;
            String[] version = videoVersion.split(StringDecoder.decode(new byte[]{}, 252));
            if (version.length < 2) return 0;
            int first = Integer.parseInt(version[0]);
            int second = Integer.parseInt(version[1]);
            if (first > second) return 1;
        } catch (Exception e) { }
        return 0;
    }
}
