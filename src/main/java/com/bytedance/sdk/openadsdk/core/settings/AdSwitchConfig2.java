/*
 * Holds four per-ad switch values (priority, timestamp, count, enabled) read from JSON and written
 * back with fillJson. Its static helpers decide whether an ad can be shown. canShow gates an ad on
 * three checks in turn: the ad type must be allowed by SdkContext, the ad's switch config must
 * have priority 1, and DailyCounter must not report the type as over its limit.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import com.encoded.strings.decoder.StringDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.counter.DailyCounter;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSwitchConfig2 {

    private int priority;
    private long timestamp;
    private int count;
    private boolean enabled;

    /**
     * Missing keys fall back to 0, 0L, 0 and false, so an empty JSON object yields a config with
     * priority 0. isReady treats such a config as not ready.
     */
    public static AdSwitchConfig2 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        AdSwitchConfig2 config = new AdSwitchConfig2();
        config.priority = json.optInt(StringDecoder.decode(new byte[]{}, 235), 0);
        config.timestamp = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127), 0L);
        config.count = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145), 0);
        config.enabled = json.optBoolean(StringDecoder.decode(new byte[]{}, 147), false);
        return config;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * All four puts share one try, so a failure stops the puts after it and is ignored.
     */
    public void fillJson(JSONObject adSwitch) {
        try {
            adSwitch.put(StringDecoder.decode(new byte[]{}, 203), priority);
            adSwitch.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 144), timestamp);
            adSwitch.put(StringDecoder.decode(new byte[]{}, 227), count);
            adSwitch.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162), enabled);
        } catch (JSONException ignored) {
        }
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * The checks short-circuit in order, so isReady and the daily limit are consulted only for
     * allowed types. The type string is String.valueOf of the ad type.
     */
    public static boolean canShow(AdInfo4 adInfo4) {
        final String type = String.valueOf(com.bytedance.sdk.openadsdk.core.util.MaterialMetaHelper.getAdType(adInfo4));
        if (!SdkContext.getInstance().isAllowed(type)) {
            return false;
        }

        if (!isReady(adInfo4)) {
            return false;
        }

        if (DailyCounter.isOverLimit(String.valueOf(com.bytedance.sdk.openadsdk.core.util.MaterialMetaHelper.getAdType(adInfo4)))) {
            return false;
        }

        return true;
    }

    public static boolean isReady(AdInfo4 adInfo4) {
        if (adInfo4 == null) {
            return false;
        }

        AdSwitchConfig2 sw = adInfo4.getEventHandler();
        if (sw == null) {
            return false;
        }

        // Only a priority of exactly 1 counts as ready. A null ad or a null switch config returns
        // false.
        return sw.getPriority() == 1;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // True unless the list holds both ads at 100 and ads at another value.
    public static boolean isMixed(List<AdInfo4> adInfo4s) {
        boolean full = false;
        boolean others = false;

        // Example: prices [100, 100] set only full, which gives true. Prices [100, 50] set both
        // flags, which gives false. An empty list sets neither and returns true.
        for (AdInfo4 ad : adInfo4s) {
            if (ad.getBidPrice() == 100) {
                full = true;
            } else {
                others = true;
            }
        }

        return !full || !others;
    }
}
