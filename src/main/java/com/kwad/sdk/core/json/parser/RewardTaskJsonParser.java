/*
 * Maps the useCustomPage flag of LaunchData to and from a JSONObject, with parseJson and toJson
 * casting the model and handing off to readFlag and writeFlag.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.string.codec.decoder.StringDecoder;
import com.kwad.components.ad.reward.jshandler.LaunchPageHandler.LaunchData;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardTaskJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFlag((LaunchData) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFlag((LaunchData) jsonModel, jSONObject);
    }

    private static void readFlag(LaunchData launchData, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optBoolean yields false when the key is missing or its value cannot be read as a
            // boolean, so an absent flag reads as false.
            launchData.useCustomPage = jSONObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41));
        }
    }

    private static JSONObject writeFlag(LaunchData launchData, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true is written, so a false flag and an absent key look the same to a reader using
        // optBoolean.
        if (launchData.useCustomPage) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 167), launchData.useCustomPage);
        }
        return jSONObject;
    }
}
