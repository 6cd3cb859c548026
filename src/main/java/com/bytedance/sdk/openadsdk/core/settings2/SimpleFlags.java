/*
 * Parses two display switches from JSON text, and toString writes them back. Empty or unparsable
 * input keeps the defaults: enabled false and visible true. A missing key also falls back to its
 * own default.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import app.codec.Base64Decoder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.encoded.strings.secondary.StringDecoder;

import org.json.JSONObject;

public class SimpleFlags {
    public boolean enabled = false;
    /**
     * Defaults to true, unlike enabled, so an empty JSON object gives an instance that is visible
     * but disabled.
     */
    public boolean visible = true;

    public static SimpleFlags fromJson(String json) {
        SimpleFlags flags = new SimpleFlags();
        if (TextUtils.isEmpty(json)) {
            return flags;
        }
        try {
            JSONObject obj = new JSONObject(json);
            flags.enabled = obj.optBoolean(Base64Decoder.decodeAndDecrypt(new byte[]{}, 97), false);
            flags.visible = obj.optBoolean(StringDecoder.decode(new byte[]{}, 43), true);
        } catch (Throwable ignored) {
        }
        return flags;
    }

    @NonNull
    @Override
    public String toString() {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, 116), enabled);
            object.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 247), visible);
            return object.toString();
        } catch (Throwable ignored) {
        }
        // Returned only when building the JSON throws.
        return "";
    }
}
