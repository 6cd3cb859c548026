/*
 * Reads and writes the single integer actionbarCardType of a live-type info model. With a null
 * input the reader changes nothing, and with a null target the writer makes a new object.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLiveTypeInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((AdInfo.AdLiveTypeInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdInfo.AdLiveTypeInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(AdInfo.AdLiveTypeInfo adLiveTypeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 when the key is missing or its value is not a number.
        adLiveTypeInfo.actionbarCardType = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119));
    }

    private static JSONObject writeToJson(AdInfo.AdLiveTypeInfo adLiveTypeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = adLiveTypeInfo.actionbarCardType;
        // Zero is left out when writing, matching the 0 that optInt returns for a missing key.
        if (i != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36), i);
        }
        return jSONObject;
    }
}
