/*
 * Reads an on/off flag and a mode number from a nested object in an ad's JSON, and answers static
 * queries against the SwitchConfig that an AdInfo4 returns from getSwitchConfig. putJson writes
 * both values back out. The static queries return false when the ad or its config is missing.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchConfig {

    private boolean enabled;
    private int mode;

    public SwitchConfig(JSONObject str) {
        // A null argument throws NullPointerException to the caller, since nothing here catches
        // it. A missing nested object leaves enabled false and mode 0.
        JSONObject configObject = str.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140));
        if (configObject != null) {
            // Only the value 1 turns the flag on; 0, 2 or -1 all leave it off.
            enabled = configObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 42), 0) == 1;
            mode = configObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 114), 0);
        }
    }

    private static SwitchConfig getConfig(AdInfo4 adInfo4) {
        if (adInfo4 == null) {
            return null;
        }
        return adInfo4.getSwitchConfig();
    }

    public static boolean isModeOn(AdInfo4 adInfo4) {
        SwitchConfig config = getConfig(adInfo4);
        if (config == null) {
            return false;
        }
        // Mode counts as on only when it equals exactly 1.
        return config.mode == 1;
    }

    /**
     * enabled is written as 1 or 0, matching how the constructor reads it back. Each put has its
     * own try, so a failed field is logged and the nested object is still attached, missing that
     * field.
     */
    public void putJson(JSONObject json) {
        JSONObject configObject = new JSONObject();
        try {
            configObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 205), enabled ? 1 : 0);
            configObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232), mode);
        } catch (JSONException e) {
            LogUtils.e(e);
        }


        try {
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191), configObject);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    public static boolean isEnabled(AdInfo4 adInfo4) {
        SwitchConfig config = getConfig(adInfo4);
        if (config == null) {
            return false;
        }
        return config.enabled;
    }
}
