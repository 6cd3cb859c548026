/*
 * Converts IntConfigValues, four int fields, to and from JSON. Unlike the other converters here,
 * each read has its own fallback number, parsed from a decoded string, and the writer emits all
 * four fields without checking for defaults.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.string.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.IntConfigValues;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class IntConfigJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((IntConfigValues) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((IntConfigValues) jsonModel, jSONObject);
    }

    private static void readFromJson(IntConfigValues intConfigValues, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Each fallback is parsed with new Integer on every read, even when the key is present,
        // and a decoded string that is not a decimal integer would throw NumberFormatException;
        // optInt uses the fallback when the key is missing or holds a non-number.
        intConfigValues.first = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 108), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100)).intValue());
        intConfigValues.second = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195)).intValue());
        intConfigValues.third = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237), new Integer(StringDecoder.decode(new byte[]{}, 203)).intValue());
        intConfigValues.fourth = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19)).intValue());
    }

    private static JSONObject writeToJson(IntConfigValues intConfigValues, JSONObject jSONObject) {
        // A null target is replaced by a new object, which is filled and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // All four values are written even when zero, because the reader's fallbacks need not be
        // 0, and leaving a key out would change the value after a round trip.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 170), intConfigValues.first);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 136), intConfigValues.second);
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226), intConfigValues.third);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 70), intConfigValues.fourth);
        return jSONObject;
    }
}
