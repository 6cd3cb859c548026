/*
 * Reads four video options from an object nested in an ad's JSON and writes them back under one
 * key. isValid combines them with the ad's layout, interaction type, category and keyword into a
 * single yes or no. The static accessors get the instance for an ad from AdSettings.getExtraConfig
 * and return false or 0 when it is null.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import shield.runtime.text.codec.impl.DecodeUtils;

import android.text.TextUtils;

import com.protect.strings.codec.StringDecoder;

import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoConfig {

    private boolean enabled;
    private boolean muted;
    private int count;
    private int duration;

    /**
     * jsonObject must be non-null. If the nested object is absent, the four fields keep the Java
     * defaults false, false, 0 and 0.
     */
    public VideoConfig(JSONObject jsonObject) {
        JSONObject nested = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 15));
        if (nested == null) return;
        this.enabled = nested.optBoolean(DecodeUtils.decode(new byte[]{}, 245), false);
        this.muted = nested.optBoolean(StringDecoder.decode(new byte[]{}, 55), false);
        this.count = nested.optInt(StringDecoder.decode(new byte[]{}, 121), 0);
        this.duration = nested.optInt(DecodeUtils.decode(new byte[]{}, 187), 0);
    }

    /**
     * Returns the ad's keyword, or an empty string for a null ad; isValid requires it to be
     * non-empty.
     */
    public static String getSlotId(AdInfo4 adInfo) {
        return adInfo == null ? "" : adInfo.getKeyword();
    }

    public static int getCount(AdInfo4 adInfo) {
        VideoConfig videoConf = AdSettings.getExtraConfig(adInfo);
        return videoConf == null ? 0 : videoConf.count;
    }

    public static int getDuration(AdInfo4 adInfo) {
        VideoConfig videoConf = AdSettings.getExtraConfig(adInfo);
        return videoConf == null ? 0 : videoConf.duration;
    }

    public static boolean isMuted(AdInfo4 adInfo) {
        VideoConfig videoConf = AdSettings.getExtraConfig(adInfo);
        return videoConf == null ? false : videoConf.muted;
    }

    /**
     * A null target is ignored. On JSONException the target is left without the nested object, and
     * a decoded prefix plus the exception message is logged.
     */
    public void writeToJson(JSONObject jsonObject) {
        if (jsonObject == null) return;

        JSONObject extObj = new JSONObject();
        try {
            extObj.put(DecodeUtils.decode(new byte[]{}, 42), this.enabled);
            extObj.put(StringDecoder.decode(new byte[]{}, 212), this.muted);
            extObj.put(StringDecoder.decode(new byte[]{}, 92), this.count);
            extObj.put(DecodeUtils.decode(new byte[]{}, 26), this.duration);
            jsonObject.put(DecodeUtils.decode(new byte[]{}, 236), extObj);
        } catch (JSONException e) {
            LogUtils.logMessage(new StringBuilder(StringDecoder.decode(new byte[]{}, 196)).append(e.getMessage()).toString());
        }
    }

    /**
     * Checks run in order and the first failure returns false. They require the enabled flag, a
     * layout type other than 1, layout 2 only with interaction types other than 3 and 7, ad
     * category 5 or 15, and a non-empty keyword. For example, layout 2, interaction 4, category 15
     * and keyword "a" passes, while the same ad with interaction 7 fails.
     */
    public static boolean isValid(AdInfo4 adInfo) {
        VideoConfig videoConf = AdSettings.getExtraConfig(adInfo);
        if (videoConf == null) return false;

        if (!videoConf.enabled) {
            return false;
        } else if (AdConfig.getLayoutType(adInfo) == 1) {
            return false;
        } else {
            if (AdConfig.getLayoutType(adInfo) == 2 && AdConfig.getInteractionType(adInfo) == 3) {
                return false;
            } else if (AdConfig.getLayoutType(adInfo) == 2 && AdConfig.getInteractionType(adInfo) == 7) {
                return false;
            } else if (adInfo.getAdCategory() != 5 && adInfo.getAdCategory() != 15) {
                return false;
            } else {
                return !TextUtils.isEmpty(VideoConfig.getSlotId(adInfo));
            }
        }
    }
}
