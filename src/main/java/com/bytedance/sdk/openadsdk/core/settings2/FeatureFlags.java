/*
 * Parses four boolean feature switches and a directory flag from JSON text, and toString writes
 * them back. Empty or unparsable input gives an object with every flag false. A failure part-way
 * through leaves set the flags that were read before it.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import app.codec.Base64Decoder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.encoded.strings.secondary.StringDecoder;
import com.bytedance.sdk.openadsdk.playback.NativeLibLoader;

import org.json.JSONObject;

public class FeatureFlags {
    public boolean firstEnabled = false;
    public boolean secondEnabled = false;
    public boolean thirdEnabled = false;
    public boolean fourthEnabled = false;

    /**
     * When this is read as true, fromJson creates the plugin library directory as a side effect.
     */
    private boolean dirCreated = false;

    public static FeatureFlags fromJson(String json) {
        FeatureFlags flags = new FeatureFlags();
        if (TextUtils.isEmpty(json)) {
            return flags;
        }
        try {
            JSONObject obj = new JSONObject(json);
            flags.firstEnabled = obj.optBoolean(StringDecoder.decode(new byte[]{}, 165), false);
            flags.secondEnabled = obj.optBoolean(Base64Decoder.decodeAndDecrypt(new byte[]{}, 37), false);
            flags.thirdEnabled = obj.optBoolean(StringDecoder.decode(new byte[]{}, 24), false);
            flags.fourthEnabled = obj.optBoolean(StringDecoder.decode(new byte[]{}, 114), false);
            flags.dirCreated = obj.optBoolean(StringDecoder.decode(new byte[]{}, 202), false);
            if (flags.dirCreated) {
                // The result of mkdirs is ignored, so an existing directory or a failed creation
                // both let parsing finish normally. Any exception is swallowed by the catch below.
                NativeLibLoader.getPluginLibDir().mkdirs();
            }
        } catch (Throwable ignored) {
        }
        return flags;
    }

    @NonNull
    @Override
    public String toString() {
        try {
            JSONObject object = new JSONObject();
            object.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 131), firstEnabled);
            object.put(StringDecoder.decode(new byte[]{}, 168), secondEnabled);
            object.put(StringDecoder.decode(new byte[]{}, 13), thirdEnabled);
            object.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 122), fourthEnabled);
            object.put(Base64Decoder.decodeAndDecrypt(new byte[]{}, 109), dirCreated);
            return object.toString();
        } catch (Throwable ignored) {
        }
        // Reached only if building the JSON throws, so callers get an empty string instead of an
        // exception.
        return "";
    }
}
