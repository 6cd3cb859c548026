/*
 * Copies an AdStyleInfo.PlayEndInfo.AdWebCardInfo model to and from an org.json JSONObject.
 * parseJson and toJson only cast the generic JsonModel and hand off to readFields and writeFields,
 * which hold all the logic. Each JSON key comes from a decodeAndDecrypt call at the point of use.
 * The reading and writing sides make separate calls with no shared constant, so a key can be
 * changed on one side alone.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdWebCardInfoParser implements JsonConverter {
    /**
     * With a null object the model is left exactly as it was, so fields keep any earlier values
     * instead of being reset to defaults.
     */
    private static void readFields(AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong and optInt yield 0 for a missing key or a value that cannot be read as a number,
        // so an absent number and an explicit zero look the same to callers.
        adWebCardInfo.typeLandscape = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 192));
        adWebCardInfo.typePortrait = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 27));
        adWebCardInfo.cardUrl = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186));
        // optString returns the string form of a JSON null, so this maps it, and any literal text
        // equal to it, to the empty string; a missing key already gives empty.
        if (JSONObject.NULL.toString().equals(adWebCardInfo.cardUrl)) {
            adWebCardInfo.cardUrl = "";
        }
        adWebCardInfo.cardData = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3));
        if (JSONObject.NULL.toString().equals(adWebCardInfo.cardData)) {
            adWebCardInfo.cardData = "";
        }
        adWebCardInfo.cardShowPlayCount = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 127));
        adWebCardInfo.cardShowTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 73));
        adWebCardInfo.cardDelayTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35));
    }

    /**
     * Returns the given object with fields added, or a fresh one when null is passed. Zero numbers
     * and null or empty strings are omitted, which matches the defaults readFields produces for
     * missing keys.
     */
    private static JSONObject writeFields(AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (adWebCardInfo.typeLandscape != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149), adWebCardInfo.typeLandscape);
        }
        if (adWebCardInfo.typePortrait != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 132), adWebCardInfo.typePortrait);
        }
        String cardUrl = adWebCardInfo.cardUrl;
        // Both null and empty skip the key, so writeFields never emits an empty string for cardUrl
        // or cardData.
        if (cardUrl != null && !cardUrl.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123), adWebCardInfo.cardUrl);
        }
        String cardData = adWebCardInfo.cardData;
        if (cardData != null && !cardData.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 36), adWebCardInfo.cardData);
        }
        if (adWebCardInfo.cardShowPlayCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 58), adWebCardInfo.cardShowPlayCount);
        }
        if (adWebCardInfo.cardShowTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 15), adWebCardInfo.cardShowTime);
        }
        if (adWebCardInfo.cardDelayTime != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86), adWebCardInfo.cardDelayTime);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject json) {
        // Throws ClassCastException if the model is not an AdWebCardInfo.
        readFields((AdStyleInfo.PlayEndInfo.AdWebCardInfo) model, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdStyleInfo.PlayEndInfo.AdWebCardInfo) model, json);
    }
}
