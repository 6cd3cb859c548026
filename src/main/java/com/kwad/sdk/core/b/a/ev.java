/*
 * Copies a boolean flag and an int code between a RewardFraudVerifyRespInfo.FraudDataInfo and a
 * JSONObject. parseJson fills the model from the object, and toJson writes the fields back,
 * leaving out any field that holds its default. Both entry points cast the JsonModel argument, so
 * passing another model type throws ClassCastException.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class ev implements JsonConverter {
    private static void a(RewardFraudVerifyRespInfo.FraudDataInfo fraudDataInfo, JSONObject jsonObject) {
        // A null source leaves the model unchanged; no field is reset.
        if (jsonObject == null) {
            return;
        }
        // optBoolean and optInt yield false and 0 when the key is missing or cannot be converted,
        // so absent fields read as defaults.
        fraudDataInfo.fraud = jsonObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59));
        fraudDataInfo.code = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 51));
    }

    private static JSONObject b(RewardFraudVerifyRespInfo.FraudDataInfo fraudDataInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Only true and non-zero values are written. A reader using optBoolean and optInt gets
        // false and 0 back for the missing keys, so a code of 0 survives as an absent entry.
        if (fraudDataInfo.fraud) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 200), fraudDataInfo.fraud);
        }
        if (fraudDataInfo.code != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 172), fraudDataInfo.code);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel json, JSONObject parse) {
        a((RewardFraudVerifyRespInfo.FraudDataInfo) json, parse);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject to) {
        return b((RewardFraudVerifyRespInfo.FraudDataInfo) object, to);
    }
}
