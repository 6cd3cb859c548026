/*
 * Parses an ad's download settings from a nested JSON object into fields, and putJson writes most
 * of them back under a nested object. Static getters take an AdInfo4, reach its DownloadConfig
 * through configOf, and return fixed defaults when the ad or its config is null. getWaitSeconds
 * combines the mode field, VideoInfo's primary scale and getMaxCount into a wait value capped at
 * 60.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.shield.strings.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadConfig {

    private int startOffset;
    private int endOffset;
    private int minCount;
    private int maxCount;
    private int threshold;
    private int mode;
    private boolean autoPlay;
    private boolean hasExtra;

    /**
     * A null argument leaves every field at its Java default (0 or false). A missing nested object
     * sets only the two counts to 10, and the count getters also map non-positive stored counts to
     * 10.
     */
    public DownloadConfig(JSONObject obj) {
        if (obj == null) {
            return;
        }
        JSONObject native_ad = obj.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 2));
        if (native_ad != null) {
            minCount = native_ad.optInt(StringDecoder.decode(new byte[] {}, 52), 10);
            maxCount = native_ad.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 182), 10);
            startOffset = native_ad.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 251), 0);
            endOffset = native_ad.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 213), 0);
            autoPlay = native_ad.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 173), false);
            mode = native_ad.optInt(StringDecoder.decode(new byte[] {}, 133), 0);
            threshold = native_ad.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 226), 0);
        } else {
            minCount = 10;
            maxCount = 10;
        }
        // This second nested object is read independently of the first, and hasExtra stays false
        // when it is absent.
        JSONObject extra = obj.optJSONObject(StringDecoder.decode(new byte[] {}, 21));
        if (extra != null) {
            // True only for a non-empty string; optString yields an empty string for an absent
            // key, so a missing key gives false.
            hasExtra = !TextUtils.isEmpty(extra.optString(StringDecoder.decode(new byte[] {}, 100)));
        }
    }

    public static int getEndOffset(AdInfo4 info) {
        DownloadConfig config = configOf(info);
        if (config == null) {
            return 0;
        }
        return config.endOffset;
    }

    /**
     * 25 is returned only when no config is reachable; a parsed config returns its stored value,
     * which is 0 when the key was absent.
     */
    public static int getThreshold(AdInfo4 info) {
        DownloadConfig config = configOf(info);
        if (config == null) {
            return 25; // Default
        }
        return config.threshold;
    }

    /**
     * Non-positive stored counts fall back to 10, so this getter always returns a positive value.
     */
    public static int getMaxCount(AdInfo4 info) {
        DownloadConfig config = configOf(info);
        if (config == null) {
            return 10; // Default
        }
        if (config.maxCount > 0) {
            return config.maxCount;
        }
        return 10;
    }

    public static int getStartOffset(AdInfo4 info) {
        DownloadConfig config = configOf(info);
        if (config == null) {
            return 0;
        }
        return config.startOffset;
    }

    public static int getMinCount(AdInfo4 info) {
        DownloadConfig config = configOf(info);
        if (config == null) {
            return 10;
        }
        if (config.minCount > 0) {
            return config.minCount;
        }
        return 10;
    }

    /**
     * In mode 1 the result is the larger of the video's primary scale and getMaxCount, cast to int
     * and capped at 60. For example, scale 45 with max count 10 gives 45, and scale 90 gives 60.
     * Any other mode returns getMaxCount unchanged, and a missing config returns 10.
     */
    public static int getWaitSeconds(AdInfo4 info) {
        DownloadConfig config = configOf(info);
        if (config == null) {
            return 10;
        }
        if (config.mode == 1) {
            return Math.min((int) Math.max(VideoInfo.getPrimaryScale(info), getMaxCount(info)), 60);
        }
        return getMaxCount(info);
    }

    /**
     * Null-safe lookup used by every static getter; it returns null both for a null ad and for an
     * ad without a download config.
     */
    private static DownloadConfig configOf(AdInfo4 info) {
        if (info == null) return null;
        return info.getDownloadConfig();
    }

    public static boolean isAutoPlay(AdInfo4 info) {
        DownloadConfig config = configOf(info);
        if (config == null) {
            return false;
        }
        return config.autoPlay;
    }

    /**
     * Writes seven fields (not hasExtra) into a fresh nested object, then attaches it to obj as
     * the last step. A JSONException is logged, and obj is then left without the nested entry.
     */
    public void putJson(JSONObject obj) {
        try {
            JSONObject native_ad = new JSONObject();
            native_ad.put(StringDecoder.decode(new byte[] {}, 138), minCount);
            native_ad.put(StringDecoder.decode(new byte[] {}, 93), maxCount);
            native_ad.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 130), startOffset);
            native_ad.put(StringDecoder.decode(new byte[] {}, 227), endOffset);
            native_ad.put(StringDecoder.decode(new byte[] {}, 210), autoPlay);
            native_ad.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 239), mode);
            native_ad.put(StringDecoder.decode(new byte[] {}, 253), threshold);
            obj.put(StringDecoder.decode(new byte[] {}, 6), native_ad);
        } catch (JSONException e) {
             com.bytedance.sdk.component.utils.LogUtils.logException(e);
        }
    }

    public static boolean hasExtra(AdInfo4 info) {
        DownloadConfig config = configOf(info);
        if (config == null) {
            return false;
        }
        return config.hasExtra;
    }
}
