/*
 * Builds signed key and value entries for an ad and checks an ad against a FlagConfig. fromAd
 * takes the ad's own key and id plus each object in its flag text, toJson wraps each pair into a
 * signed entry built by buildRequest, and filterAds accepts the ad only when every key it uses is
 * enabled.
 */
package com.bytedance.sdk.openadsdk.core.rules;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.protector.runtime.strings.StringDecoder;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportPair {
    public String key;
    public String value;

    public ReportPair(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    /**
     * A null list gives null, null elements are skipped, and an empty list gives an object holding
     * an empty array. A JSONException is rethrown as RuntimeException.
     */
    public static JSONObject toJson(List<ReportPair> list) {
        if (list == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        for (ReportPair reportPair : list) {
            if (reportPair != null) {
                jSONArray.put(buildRequest(reportPair.key, reportPair.value));
            }
        }
        try {
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 165), jSONArray);
            return jSONObject;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static JSONObject buildRequest(String str, String str2) {
        JSONObject jSONObject = new JSONObject();
        try {
            // The same int timestamp in seconds goes into both the signature and the sent field,
            // so the two match. Any exception leaves a partly filled object.
            int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
            // Signature over key, timestamp in seconds and value
            StringBuilder sb = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[0], 20));
            sb.append(str);
            sb.append(StringDecoder.decode(new byte[0], 22));
            sb.append(currentTimeMillis);
            sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[0], 59));
            sb.append(str2);
            String upperCase = CodecUtils.hash(sb.toString()).toUpperCase();
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 134), str);
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 58), currentTimeMillis);
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 35), upperCase);
            jSONObject.put(StringDecoder.decode(new byte[0], 130), str2);
        } catch (Exception unused) {
        }
        return jSONObject;
    }

    /**
     * The first pair is always the ad's unique key and ad id. Each object element of the flag text
     * adds one more pair, with missing fields read as empty strings. Malformed flag text throws
     * RuntimeException, whereas filterAds returns null for the same input.
     */
    public static List<ReportPair> fromAd(AdInfo4 adInfo4) {
        if (adInfo4 == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ReportPair(adInfo4.getUniqueKey(), adInfo4.getAdId()));
        String adFlagText = adInfo4.getAdFlagText();
        if (TextUtils.isEmpty(adFlagText)) {
            return arrayList;
        }
        try {
            JSONArray jSONArray = new JSONArray(adFlagText);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    String optString = optJSONObject.optString(StringDecoder.decode(new byte[0], 58));
                    String optString2 = optJSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 11));
                    arrayList.add(new ReportPair(optString, optString2));
                }
            }
            return arrayList;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the ad only when the flags map holds true for its unique key and for the key of
     * every object in its flag text. Empty flag text passes on the ad's own flag. Null inputs, a
     * missing or false entry, or a parse failure give null. Example: flags {A:true, B:false}, ad
     * key A, flag text listing B gives null.
     */
    public static AdInfo4 filterAds(FlagConfig flagConfig, AdInfo4 adInfo4) {
        Map<String, Boolean> map;
        Boolean bool;
        if (flagConfig != null && (map = flagConfig.flags) != null && adInfo4 != null && (bool = map.get(adInfo4.getUniqueKey())) != null && bool.booleanValue()) {
            String adFlagText = adInfo4.getAdFlagText();
            if (TextUtils.isEmpty(adFlagText)) {
                return adInfo4;
            }
            try {
                JSONArray jSONArray = new JSONArray(adFlagText);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        // Every listed entry must be enabled as well
                        Boolean bool2 = map.get(optJSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 245)));
                        if (bool2 == null) {
                            return null;
                        }
                        if (!bool2.booleanValue()) {
                            return null;
                        }
                    }
                }
                return adInfo4;
            } catch (JSONException e) {
                LogUtils.logThrowable(e);
                return null;
            }
        }
        return null;
    }
}
