/*
 * Reads and writes the type and status integers of a RewardInfo, casting the incoming JsonModel to
 * that class.
 */
package com.kwad.sdk.core.b.a;

import app.codec.text.strings.decoder.StringDecoder;

import com.text.codec.keys.KeyDecoder;
import com.kwad.components.ad.reward.extrareward.RewardInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class gp implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        a((RewardInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return b((RewardInfo) jsonModel, jsonObject);
    }

    private static void a(RewardInfo model, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The fallback for a missing type is built by parsing the decoder's result with new
        // Integer, which happens on every call and would throw NumberFormatException if that text
        // is not a decimal integer.
        model.type = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 90), new Integer(KeyDecoder.decode(new byte[] {}, 72)).intValue());
        model.status = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 12));
    }

    private static JSONObject b(RewardInfo model, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // type is written unconditionally, even when 0, while status below is written only when
        // non-zero.
        JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 77), model.type);
        int value = model.status;
        if (value != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 69), value);
        }
        return jsonObject;
    }
}
