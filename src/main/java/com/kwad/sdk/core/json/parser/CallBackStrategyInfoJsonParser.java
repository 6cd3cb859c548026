/*
 * Converts AdInfo.CallBackStrategyInfo to and from a JSONObject: two millisecond ints and two
 * boolean switches, each under a key built by decodeAndDecrypt. On the read side, each int has a
 * fallback parsed from a decoded string. Both ints are always written, while each switch is
 * written only when true. Null input is ignored on read and replaced by a new JSONObject on write.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CallBackStrategyInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readCallBackStrategyInfo((AdInfo.CallBackStrategyInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeCallBackStrategyInfo((AdInfo.CallBackStrategyInfo) jsonModel, jSONObject);
    }

    private static void readCallBackStrategyInfo(AdInfo.CallBackStrategyInfo callBackStrategyInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // The Integer fallback is built before optInt runs, so it is parsed on every call
            // whether or not the key exists; a missing or non-numeric entry takes that value.
            callBackStrategyInfo.impressionCheckMs = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185),
                    new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 56)).intValue());
            callBackStrategyInfo.callBackAdvanceMs = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145),
                    new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8)).intValue());
            // A missing switch reads as false, which matches the write side leaving false switches
            // out.
            callBackStrategyInfo.serverCheckSwitch = jSONObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90));
            callBackStrategyInfo.rewardAdvanceSwitch = jSONObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191));
        }
    }

    private static JSONObject writeCallBackStrategyInfo(AdInfo.CallBackStrategyInfo callBackStrategyInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Written unconditionally, so a stored 0 survives a reparse instead of being replaced by
        // the read-side fallback.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 174), callBackStrategyInfo.impressionCheckMs);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 249), callBackStrategyInfo.callBackAdvanceMs);
        if (callBackStrategyInfo.serverCheckSwitch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 26), callBackStrategyInfo.serverCheckSwitch);
        }
        if (callBackStrategyInfo.rewardAdvanceSwitch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 228), callBackStrategyInfo.rewardAdvanceSwitch);
        }
        return jSONObject;
    }
}
