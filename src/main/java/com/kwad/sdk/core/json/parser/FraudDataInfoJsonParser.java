/*
 * Converts a FraudVerifyHandler.FraudData holder to and from JSON, where the only mapped content
 * is a nested RewardFraudVerifyRespInfo.FraudDataInfo stored under one run-time-decoded key. The
 * JsonConverter overrides cast the JsonModel and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.strings.StringDecoder;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.components.ad.reward.jshandler.FraudVerifyHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FraudDataInfoJsonParser implements JsonConverter {
    private static void parseJson(FraudVerifyHandler.FraudData holder, JSONObject el) {
        if (el == null) {
            return;
        }
        // A new FraudDataInfo replaces any earlier one on every non-null input. It receives the
        // nested object even when optJSONObject returns null because the key is missing or not an
        // object.
        holder.fraudInfo = new RewardFraudVerifyRespInfo.FraudDataInfo();
        holder.fraudInfo.parseJson(el.optJSONObject(StringDecoder.decode(new byte[0], 169)));
    }

    private static JSONObject toJson(FraudVerifyHandler.FraudData holder, JSONObject el) {
        if (el == null) {
            el = new JSONObject();
        }
        // Writes the nested model through JsonUtils.putModel with no null check on fraudInfo; el
        // is created first if the caller passed null.
        JsonUtils.putModel(el, Base64DecoderKt.decodeAndDecrypt(new byte[0], 189), holder.fraudInfo);
        return el;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel holder, JSONObject el) {
        return toJson((FraudVerifyHandler.FraudData) holder, el);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel holder, JSONObject el) {
        parseJson((FraudVerifyHandler.FraudData) holder, el);
    }
}
