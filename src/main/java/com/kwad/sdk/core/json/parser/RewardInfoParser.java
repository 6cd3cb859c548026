/*
 * Converts a reward-info model with a long duration and an int type to and from a JSONObject.
 * parseJson and toJson cast the model and pass it to readFields and writeFields.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64Decoder;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((com.kwad.components.ad.reward.model.RewardInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((com.kwad.components.ad.reward.model.RewardInfo) jsonModel, json);
    }

    /**
     * duration is read with optLong, so values beyond the int range, such as 5000000000, are kept.
     * Both fields fall back to 0 when their key is missing or not numeric.
     */
    private static void readFields(com.kwad.components.ad.reward.model.RewardInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.duration = json.optLong(StringDecoder.decode(new byte[]{}, 255));
        info.type = json.optInt(StringDecoder.decode(new byte[]{}, 235));
    }

    /**
     * Each field is written only when non-zero: a model with duration 0 and type 3 produces an
     * object holding only the type key.
     */
    private static JSONObject writeFields(com.kwad.components.ad.reward.model.RewardInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (info.duration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 203), info.duration);
        }
        if (info.type != 0) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 44), info.type);
        }
        return json;
    }
}
