/*
 * Reads an ad's display settings from a nested object in the ad JSON, clamps each value to its
 * allowed range, and can write the values back out. The constructor fills the fields through
 * private setters that replace out-of-range input with defaults. The static readers take an
 * `AdInfo4`, fetch its attached config through `getConfig`, and fall back to fixed defaults when
 * the ad or its config is null. `isEnabled`, `isDisplayable` and `isInteractive` turn the stored
 * type into yes/no answers.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.encoded.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDisplayConfig {

    /**
     * Set to true only when the constructor finds the nested object; while false, `toJson` writes
     * nothing and the boolean readers return their fallbacks.
     */
    private boolean enabled = false;
    private int type;
    private int mode;
    private String label;
    private int limit;
    private int interval;

    public AdDisplayConfig(JSONObject json) {
        // When this nested object is missing, every field keeps its Java default (type and mode 0,
        // label null).
        JSONObject config = json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206));
        if (config != null) {
            this.enabled = true;
            setType(config.optInt(StringDecoder.decode(new byte[]{}, 48), 1));
            setMode(config.optInt(StringDecoder.decode(new byte[]{}, 144), 1));
            // Must run after `setMode`, because `setLabel` picks its fallback from `this.mode`;
            // called earlier it would always see mode 0 and choose the non-3 fallback.
            setLabel(config.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166)));
            // The interval is stored as given, even if negative; `getInterval` applies the lower
            // bound when it is read.
            setInterval(config.optInt(StringDecoder.decode(new byte[]{}, 1), 5));
            setLimit(config.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 111), 10));
        }
    }

    /**
     * Returns 1 only when there is no config at all; a config built without the nested object
     * returns its unset mode, 0.
     */
    public static int getMode(AdInfo4 ad) {
        final AdDisplayConfig config = getConfig(ad);
        if (config == null) return 1;
        return config.mode;
    }

    public static int getLimit(AdInfo4 ad) {
        final AdDisplayConfig config = getConfig(ad);
        if (config == null) return 10;
        // `setLimit` already enforces a floor of 3, so the max keeps the same floor here; a stored
        // 12 returns 12.
        return Math.max(config.limit, 3);
    }

    public static boolean isDisplayable(AdInfo4 ad) {
        final AdDisplayConfig config = getConfig(ad);
        if (config == null) return true;
        if (!config.enabled) return true;
        // Only an enabled config can refuse display; type 1 allows it, and types 2, 3 and 4 do
        // not.
        return config.type == 1;
    }

    public static boolean isInteractive(AdInfo4 ad) {
        final AdDisplayConfig config = getConfig(ad);
        if (config == null) return false;
        if (!config.enabled) return false;
        // Both checks must hold: the ad must be a live ad and the type must be 3 or 4, so type 4
        // on a non-live ad returns false.
        if (LiveManager.getInstance().isLiveAd(ad)) {
            if (config.type == 3 || config.type == 4) return true;
        }
        return false;
    }

    public static int getType(AdInfo4 ad) {
        final AdDisplayConfig config = getConfig(ad);
        // As with `getMode`, an unenabled config returns 0 here rather than the default 1.
        if (config == null) return 1;
        return config.type;
    }

    public static int getInterval(AdInfo4 ad) {
        final AdDisplayConfig config = getConfig(ad);
        if (config == null) return 5;
        // Negative stored intervals read as 0; for example, -4 returns 0 and 7 returns 7.
        return Math.max(config.interval, 0);
    }

    private static AdDisplayConfig getConfig(AdInfo4 ad) {
        if (ad == null) return null;
        return ad.getDisplayConfig();
    }

    public static String getLabel(AdInfo4 ad) {
        final AdDisplayConfig config = getConfig(ad);
        // With no config, a fixed label is returned; otherwise the stored label is returned, which
        // is null for an unenabled config.
        if (config == null) return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14);
        return config.label;
    }

    public void toJson(JSONObject obj) {
        // A disabled config adds no entry to `obj`, so callers must not expect the key to be
        // present.
        if (!enabled) return;
        try {
            JSONObject config = new JSONObject();
            config.put(StringDecoder.decode(new byte[]{}, 220), type);
            config.put(StringDecoder.decode(new byte[]{}, 206), mode);
            config.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134), label);
            config.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132), interval);
            config.put(StringDecoder.decode(new byte[]{}, 38), limit);
            obj.put(StringDecoder.decode(new byte[]{}, 213), config);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    private void setType(int type) {
        // Only types 1 through 4 are kept; for example, 7 or 0 becomes 1.
        if (type == 1 || type == 2
                || type == 3 || type == 4) {
            this.type = type;
        } else {
            this.type = 1;
        }
    }

    private void setMode(int mode) {
        // Only modes 1 through 3 are kept; anything else, such as 5, becomes 1.
        if (mode == 1 || mode == 2 || mode == 3) {
            this.mode = mode;
        } else {
            this.mode = 1;
        }
    }

    private void setLimit(int limit) {
        // Raises small values to 3: 2 becomes 3 and 12 stays 12.
        this.limit = limit <= 3 ? 3 : limit;
    }

    public static boolean isEnabled(AdInfo4 ad) {
        AdDisplayConfig config = getConfig(ad);
        // False both for an ad without a config and for a config whose nested object was absent.
        if (config == null) return false;
        return config.enabled;
    }

    // Falls back to a default label that depends on the mode.
    private void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            if (this.mode == 3) {
                // A mode of 3 selects this fallback; every other mode selects the one below.
                label = StringDecoder.decode(new byte[]{}, 184);
            } else {
                label = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158);
            }
        }
        this.label = label;
    }

    public void setInterval(int interval) {
        // Public, and stores the value unchecked; the lower bound is applied in `getInterval`.
        this.interval = interval;
    }
}
