/*
 * Decides whether the device counts as unsupported: that holds only when a configured list, parsed
 * from a decoded JSON array and cached, has exactly one entry containing a decoded marker, and no
 * ABI in Build.SUPPORTED_ABIS contains another decoded token. isUnsupportedDevice combines
 * matchesConfig and hasSupportedAbi, and matchesConfig loads the cache itself, so callers need no
 * separate setup.
 */
package com.bytedance.sdk.openadsdk.api.plugin.util;

import app.codec.Base64DecoderKt;

import android.os.Build;
import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.api.AdLogger;

import org.json.JSONArray;

public class DeviceAbiChecker {
    public static String[] cachedConfig;

    public static boolean isUnsupportedDevice() {
        boolean result = false;
        if (matchesConfig() && !hasSupportedAbi()) {
            result = true;
        }
        return result;
    }

    /**
     * Fills cachedConfig at most once; if the gate string is empty or parsing fails, the cache
     * stays null and the next call tries again.
     */
    private static void loadConfig() {
        if (cachedConfig != null) {
            return;
        }
        if (TextUtils.isEmpty(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 190))) {
            return;
        }
        try {
            byte[] bytes = new byte[4];
            bytes[0] = 30;
            bytes[1] = 107;
            bytes[2] = 5;
            bytes[3] = 100;
            String raw = StringDecoder.decode(bytes, 206);
            JSONArray arr = new JSONArray(raw);
            String[] parts = new String[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                parts[i] = arr.getString(i);
            }
            cachedConfig = parts;
        } catch (Exception ignored) {
        }
    }

    public static boolean matchesConfig() {
        loadConfig();
        String[] models = cachedConfig;
        // A null or empty list never matches, nor does a list of two or more entries; the single
        // entry is compared lowercased.
        if (models != null && models.length != 0) {
            return models.length == 1 && models[0].toLowerCase().contains(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 76));
        }
        return false;
    }

    public static boolean hasSupportedAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        StringBuilder sbAppend = new StringBuilder(StringDecoder.decode(new byte[] {}, 169)).append(abis == null ? StringDecoder.decode(new byte[] {}, 202) : abis.toString());
        AdLogger.log(sbAppend.toString());
        // A missing ABI list counts as no supported ABI, after the log line above is written.
        if (abis == null) {
            return false;
        }
        for (String abi : abis) {
            // Empty entries are skipped, and the first ABI whose lowercased name contains the
            // token returns true.
            if (!TextUtils.isEmpty(abi) && abi.toLowerCase().contains(StringDecoder.decode(new byte[] {}, 22))) {
                return true;
            }
        }
        return false;
    }
}
