/*
 * Parses a rule response into a version and a map of entries keyed by buildKey, built from two
 * string fields of each entry. AdLoadTask looks up its ad's entry by building the same key from
 * the unique key and brand name, and uses isVersionValid to decide whether the response counts.
 */
package com.bytedance.sdk.openadsdk.core.rules;

import stringguard.runtime.builder.BuilderStringDecryptor.TextBuilder;

import android.text.TextUtils;

import com.protector.runtime.strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RuleConfig {
    public Map<String, JSONObject> items;
    public int version;

    public static RuleConfig parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        int optInt = jSONObject.optInt(StringDecoder.decode(new byte[0], 148));
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[0], 151));
        // A missing array leaves the map empty. Non-object elements are skipped, and with
        // duplicate keys the later entry replaces the earlier one.
        HashMap hashMap = new HashMap();
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    // Missing fields default to empty strings, so buildKey returns null and the
                    // entry is left out.
                    String optString = optJSONObject.optString(StringDecoder.decode(new byte[0], 14), "");
                    String optString2 = optJSONObject.optString(StringDecoder.decode(new byte[0], 41), "");
                    // Entries without a usable key are skipped
                    if (!TextUtils.isEmpty(buildKey(optString, optString2))) {
                        hashMap.put(buildKey(optString, optString2), optJSONObject);
                    }
                }
            }
        }
        RuleConfig ruleConfig = new RuleConfig();
        ruleConfig.items = hashMap;
        ruleConfig.version = optInt;
        return ruleConfig;
    }

    /**
     * Returns null when either part is empty. Otherwise the builder starts with the second
     * argument and appends the first through a decoded piece.
     */
    public static String buildKey(String str, String str2) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            StringBuilder builder = TextBuilder.newBuilder(str2);
            return TextBuilder.appendDecodedToString(new byte[0], 244, builder, str);
        }
        return null;
    }

    /**
     * True only for versions 20001 to 99999; for example 20000 is false and 50000 is true.
     * handleCallback treats a true result as a failed check.
     */
    public boolean isVersionValid() {
        int i = this.version;
        return i > 20000 && i < 100000;
    }
}
