/*
 * Wraps an optional JSON object and reads integer flags and limits from it. Each getter falls back
 * to a fixed default both when the object is null and when its key is absent. ImagePreloader reads
 * these values to gate loading, cap frequency and delay scheduled work.
 */
package com.bytedance.sdk.openadsdk.core.frequency2;

import app.codec.Base64DecoderKt;

import com.protect.strings.codec.StringDecoder;

import org.json.JSONObject;

public class AdConfig {
    private JSONObject config;

    public AdConfig(JSONObject config) {
        this.config = config;
    }

    /**
     * Only a stored value of exactly 1 counts as enabled, so 0, 2 or -1 all give false.
     */
    public boolean isEnabled() {
        if (this.config == null) {
            return true;
        }
        return this.config.optInt(StringDecoder.decode(new byte[]{}, 55), 1) == 1;
    }

    public boolean isPreviewEnabled() {
        if (this.config == null) {
            return false;
        }
        return this.config.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 236), 0) == 1;
    }

    public boolean isLoadAllowed() {
        if (this.config == null) {
            return true;
        }
        return this.config.optInt(StringDecoder.decode(new byte[]{}, 116), 1) == 1;
    }

    public int getMaxCount() {
        if (this.config == null) {
            return 1;
        }
        return this.config.optInt(StringDecoder.decode(new byte[]{}, 79), 1);
    }

    public int getRetryCount() {
        if (this.config == null) {
            return 1;
        }
        return this.config.optInt(StringDecoder.decode(new byte[]{}, 93), 1);
    }

    /**
     * The default is 300 seconds, and ImagePreloader multiplies by 1000, so 300 becomes a 300,000
     * ms delay.
     */
    public long getDelaySeconds() {
        if (this.config == null) {
            return 300L;
        }
        // delay seconds
        return this.config.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74), 300L);
    }

    public long getExpireSeconds() {
        if (this.config == null) {
            return 30 * 60;
        }
        return this.config.optLong(StringDecoder.decode(new byte[]{}, 195), 30 * 60);
    }
}
