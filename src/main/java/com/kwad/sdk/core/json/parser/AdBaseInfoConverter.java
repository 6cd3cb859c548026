/*
 * Maps an AdBaseInfo model to and from a JSONObject, with each key produced by a decoder call.
 * parseJson fills the model in place and does nothing for a null object, while toJson adds fields
 * to the given object, or to a new one, and returns it. Most fields are left out on write when
 * they are 0 or false, which are the values the opt readers give for a missing key.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.text.internal.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdBaseInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdBaseInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        AdBaseInfo info;
        byte encoded[];
        info = (AdBaseInfo)jsonModel;
        if(json == null)
            return;
        encoded = new byte[0];
        info.posId = json.optLong(StringDecoder.decodeAndDecrypt(encoded, 39));
        encoded = new byte[0];
        info.adStyle = json.optInt(StringDecoder.decodeAndDecrypt(encoded, 133));
        encoded = new byte[0];
        info.enabled = json.optBoolean(StringDecoder.decodeAndDecrypt(encoded, 43));
        encoded = new byte[0];
        // The fallback for a missing timeout is parsed from a decoded string by the Long
        // constructor, which throws NumberFormatException if that string is not a whole number,
        // before optLong runs.
        info.timeout = json.optLong(StringDecoder.decodeAndDecrypt(encoded, 133), (new Long(StringDecoder.decodeAndDecrypt(new byte[0], 176))).longValue());
        encoded = new byte[0];
        info.adNum = json.optInt(Base64DecoderKt.decodeAndDecrypt(encoded, 174));
        encoded = new byte[0];
        info.retryCount = json.optInt(StringDecoder.decodeAndDecrypt(encoded, 42), (new Integer(StringDecoder.decodeAndDecrypt(new byte[0], 69))).intValue());
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AdBaseInfo info;
        byte encoded[];
        if (json == null)
            json = new JSONObject();
        info = (AdBaseInfo)jsonModel;
        encoded = new byte[0];
        // Skipping 0 loses nothing here: optLong returns 0 for an absent key, so parsing the
        // output gives 0 again.
        if(info.posId != 0L)
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(encoded, 68), info.posId);
        encoded = new byte[0];
        if(info.adStyle != 0)
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(encoded, 64), info.adStyle);
        encoded = new byte[0];
        if(info.enabled)
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(encoded, 67), info.enabled);
        encoded = new byte[0];
        // timeout and retryCount are written even at zero, and their parseJson reads use decoded
        // fallbacks rather than 0 when the key is missing.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(encoded, 64), info.timeout);
        encoded = new byte[0];
        if(info.adNum != 0)
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(encoded, 245), info.adNum);
        encoded = new byte[0];
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(encoded, 186), info.retryCount);

        return json;
    }
}
