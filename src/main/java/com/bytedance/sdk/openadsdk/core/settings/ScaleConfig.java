/*
 * Holds process-wide scale settings in static fields, which parseConfig sets and getScale reads,
 * plus a per-instance copy of an ad's own scale JSON. getScale returns 1 until parseConfig has
 * stored a positive maxSdkVersion.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.os.Build;

import com.guard.strings.codec.StringDecoder;

import org.json.JSONObject;

public class ScaleConfig {
    public static int maxSdkVersion;
    public static int minScreen;
    public static int scaleFactor = 1;

    public static void parseConfig(JSONObject settings){
        // Missing sections leave the earlier static values unchanged; a null settings argument
        // throws NullPointerException.
        JSONObject section = settings.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208));
        if (section != null) {
            JSONObject scaleObject = section.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 108));
            if (scaleObject != null) {
                maxSdkVersion = scaleObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51), 0);
                minScreen = scaleObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 27), 0);
                scaleFactor = scaleObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 102), 1);
            }
        }
    }

    /**
     * For example, with maxSdkVersion 28, device SDK 26, minScreen 600 and a size of 720x400, the
     * width reaches minScreen, so scaleFactor (at least 1) is returned. With 500x400 the result is
     * 1.
     */
    public static int getScale(int minWidth, int minHeight) {
        if (maxSdkVersion <= 0) {
            return 1;
        }
        if (Build.VERSION.SDK_INT > maxSdkVersion) {
            return 1;
        }
        if (minWidth == 0 || minHeight == 0) {
            return 1;
        }
        if (minWidth < minScreen && minHeight < minScreen) {
            return 1;
        }
        return Math.max(1, scaleFactor);
    }

    // An ad's own scale part, kept as its JSON
    private JSONObject json = new JSONObject();

    public ScaleConfig() {
    }

    public ScaleConfig(JSONObject json) {
        // A null argument is replaced with an empty object, so toJson never dereferences null.
        this.json = json == null ? new JSONObject() : json;
    }

    public JSONObject toJson() throws org.json.JSONException {
        // Parses a copy from the stored object's text, so changes the caller makes do not touch
        // the stored JSON.
        return new JSONObject(json.toString());
    }
}
