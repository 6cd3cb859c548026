/*
 * Reads and writes the payload string of a reward verification result against a JSONObject.
 * parseJson and toJson cast the model and delegate to readFields and writeFields.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.components.ad.reward.extrareward.RewardVerifyJsHandler.VerifyResult;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardInfoParser2 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((VerifyResult) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((VerifyResult) jsonModel, jSONObject);
    }

    private static void readFields(VerifyResult verifyResult, JSONObject jSONObject) {
        if (jSONObject != null) {
            verifyResult.payload = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 192));
            // Because optString renders a JSON null as "null", that text is replaced by "", so
            // payload holds "" for both a null and an absent key.
            if (JSONObject.NULL.toString().equals(verifyResult.payload)) {
                verifyResult.payload = "";
            }
        }
    }

    private static JSONObject writeFields(VerifyResult verifyResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A null or empty payload adds no key. Otherwise it is written, and the object, possibly
        // newly created, is returned.
        if (!(verifyResult.payload == null || verifyResult.payload.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 150), verifyResult.payload);
        }
        return jSONObject;
    }
}
