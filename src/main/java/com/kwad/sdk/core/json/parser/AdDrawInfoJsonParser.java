/*
 * Converts an AdInfo.AdDrawInfo to and from a JSONObject. The two public JsonConverter methods
 * cast the generic JsonModel and hand off to private static helpers, which read or write the sound
 * type and the nested live-type info. Parsing leaves the model untouched when the JSON is null.
 * Serializing creates a new JSONObject when none is passed and returns whichever object it filled.
 */
package com.kwad.sdk.core.json.parser;

import com.text.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdDrawInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if any other JsonModel type is passed in.
        parseFields((AdInfo.AdDrawInfo)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdInfo.AdDrawInfo)jsonModel, jSONObject);
    }

    private static void parseFields(AdInfo.AdDrawInfo adDrawInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt yields 0 when the key is absent or not numeric, so a missing value reads back as
        // 0.
        adDrawInfo.videoSoundType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 110));
        // A fresh AdLiveTypeInfo replaces any earlier one on every parse. Its own parseJson
        // receives the nested object, which is null when that key is missing.
        adDrawInfo.liveTypeInfo = new AdInfo.AdLiveTypeInfo();
        adDrawInfo.liveTypeInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 228)));
    }

    private static JSONObject toJson(AdInfo.AdDrawInfo adDrawInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is skipped, so the 0 that parsing gives a missing key is not written back.
        if (adDrawInfo.videoSoundType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 25), adDrawInfo.videoSoundType);
        }
        // The nested info is written with no guard, unlike the sound type above.
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 148), adDrawInfo.liveTypeInfo);
        return jSONObject;
    }
}
