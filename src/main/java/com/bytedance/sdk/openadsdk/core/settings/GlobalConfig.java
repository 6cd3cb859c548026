/*
 * Keeps process-wide settings in static fields, filled either from a server response or from disk.
 * parseConfig takes an object nested two levels inside the root and hands it to applyConfig.
 * applyConfig sets the three numbers and keeps the whole object in rawConfig. saveConfig stores
 * that object as text, and loadConfig reads the stored text back through the same applyConfig
 * path. saveConfig writes nothing until applyConfig has accepted a non-empty object.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.support.strings.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalConfig {
    private static int configVersion;
    private static int cacheTimeout;
    private static int maxRetries;
    private static JSONObject rawConfig;


    private static void applyConfig(JSONObject json) {
        // Null or empty input leaves the previous values in place instead of resetting them to 0.
        if (json == null || json.length() <= 0) {
            return;
        }
        configVersion = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 228));
        cacheTimeout = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73));
        maxRetries = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120));
        // Kept so saveConfig can store the exact object that was applied.
        rawConfig = json;
    }

    public static void parseConfig(JSONObject root) {
        if (root == null) {
            return;
        }
        JSONObject global = root.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107));
        if (global != null) {
            JSONObject globalObj = global.optJSONObject(StringDecoder.decode(new byte[]{}, 245));
            applyConfig(globalObj);
        }
    }

    public static void saveConfig(DiskCache cache) {
        if (cache == null) {
            return;
        }
        if (rawConfig == null) {
            return;
        }
        cache.putString(StringDecoder.decode(new byte[]{}, 36), rawConfig.toString());
    }

    public static void loadConfig(DiskCache cache) {
        if (cache == null) {
            return;
        }
        try {
            // With nothing stored, the default empty string makes the JSONObject constructor throw
            // JSONException, so the settings stay unchanged.
            JSONObject json = new JSONObject(cache.getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215), ""));
            applyConfig(json);
        } catch (JSONException e) {
            // missing or malformed cached value is ignored
        }
    }

}
