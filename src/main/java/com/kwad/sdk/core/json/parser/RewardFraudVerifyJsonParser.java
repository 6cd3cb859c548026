/*
 * Reads and writes an AdInfo.RewardFraudVerifyInfo, which holds an int advance time in
 * milliseconds and a boolean switch. The advance time is written without a check, while the switch
 * is written only when true. Because optBoolean returns false for a missing key, a false switch
 * and an absent one read back the same.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardFraudVerifyJsonParser implements JsonConverter {
    private static void readFraudVerifyInfo(AdInfo.RewardFraudVerifyInfo rewardFraudVerifyInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // When the key is missing or not numeric, the fallback is the int parsed from a decoded
        // string; new Integer throws NumberFormatException if that text is not a decimal integer.
        rewardFraudVerifyInfo.fraudVerifyAdvanceMs = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 72),
                new Integer(StringDecoder.decode(new byte[]{}, 254)).intValue());
        // optBoolean gives false for a missing key and also accepts the strings "true" and
        // "false".
        rewardFraudVerifyInfo.fraudVerifySwitch = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 72));
    }

    private static JSONObject writeFraudVerifyInfo(AdInfo.RewardFraudVerifyInfo rewardFraudVerifyInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // There is no zero check here, so an advance time of 0 is still stored.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 65), rewardFraudVerifyInfo.fraudVerifyAdvanceMs);
        if (rewardFraudVerifyInfo.fraudVerifySwitch) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96), rewardFraudVerifyInfo.fraudVerifySwitch);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFraudVerifyInfo((AdInfo.RewardFraudVerifyInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFraudVerifyInfo((AdInfo.RewardFraudVerifyInfo) jsonModel, jSONObject);
    }
}
