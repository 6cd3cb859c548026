/*
 * Parses a flag config: an integer version and an object mapping keys to booleans. Null input or a
 * missing flags object gives null. Each value is read with optBoolean, which yields false for
 * anything it cannot read as a boolean.
 */
package com.bytedance.sdk.openadsdk.core.rules;

import app.codec.Base64DecoderKt;

import com.protector.runtime.strings.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class FlagConfig {
    public Map<String, Boolean> flags;
    public int version;

    public static FlagConfig parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        int optInt = jSONObject.optInt(StringDecoder.decode(new byte[0], 38));
        JSONObject optJSONObject = jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[0], 215));
        if (optJSONObject == null) {
            return null;
        }
        Iterator<String> keys = optJSONObject.keys();
        HashMap hashMap = new HashMap();
        while (keys.hasNext()) {
            String next = keys.next();
            hashMap.put(next, Boolean.valueOf(optJSONObject.optBoolean(next)));
        }
        FlagConfig flagConfig = new FlagConfig();
        flagConfig.flags = hashMap;
        flagConfig.version = optInt;
        return flagConfig;
    }
}
