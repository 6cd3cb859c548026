// Stand-in for the closed device-fingerprint library: the device id is the Android id, a signature is a SHA-256 digest.
package com.yxcorp.kuaishou.addfp;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class KWEGIDDFP {
    private static final KWEGIDDFP INSTANCE = new KWEGIDDFP();
    private String egid = "";

    private KWEGIDDFP() {
    }

    public static KWEGIDDFP instance() {
        return INSTANCE;
    }

    /** The collection policy: this stand-in collects nothing beyond the Android id, so it changes nothing. */
    public static void handlePolicy(JSONObject json) {
    }

    /** Answers with the egid set last and the device's Android id. */
    public void getEGidByCallback(Context context, boolean refresh, ResponseDfpCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            callback.onFailed(-1, "no device id");
            return;
        }
        callback.onSuccess(egid, androidId);
    }

    public void setEgid(Context context, String egid) {
        this.egid = egid == null ? "" : egid;
    }

    /** The hex SHA-256 digest of the input. */
    public static String doSign(Context context, String input) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
