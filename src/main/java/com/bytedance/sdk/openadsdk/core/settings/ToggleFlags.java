/*
 * Holds two integer switches that default to 1 and count as on only when exactly 1, and writes
 * both into a JSONObject under keys produced by decodeAndDecrypt.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;

import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class ToggleFlags {
    public int enabled = 1;
    public int interactive = 1;

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // A failure while building a key or putting a value is logged, and whatever was added
        // before it is still returned.
        try {
            jsonObject.put(decodeAndDecrypt(new byte[]{}, 8), enabled);
            jsonObject.put(decodeAndDecrypt(new byte[]{}, 80), interactive);
        } catch (Exception e) {
            LogUtils.log(e.toString());
        }

        return jsonObject;
    }

    public void setInteractive(int interactive) {
        this.interactive = interactive;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public boolean isInteractive() {
        return this.interactive == 1;
    }

    public boolean isEnabled() {
        return this.enabled == 1;
    }

}
