/*
 * Converts a DetailWebCardInfo model to and from a JSONObject. parseJson and toJson cast the
 * generic model and hand it to private static helpers, which keep no state of their own. Reading
 * fills every field from the object, with defaults for absent keys. Writing adds only fields that
 * are non-zero or non-empty, into the given object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import strings.guard.codec.bytes.text.ByteStringDecoder;

public final class WebCardInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model is any other JsonModel type. The same
        // holds in toJson.
        parseFields((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonFields((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo) jsonModel, jSONObject);
    }

    private static void parseFields(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo, JSONObject jSONObject) {
        // A null object leaves every field of the model unchanged, so earlier values survive.
        if (jSONObject == null) {
            return;
        }
        // optInt and optLong return 0 when the key is absent or not numeric, so missing numbers
        // become zero.
        detailWebCardInfo.style = jSONObject.optInt(ByteStringDecoder.decode(new byte[]{}, 94));
        detailWebCardInfo.maxTimeOut = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 87));
        detailWebCardInfo.typeLandscape = jSONObject.optLong(ByteStringDecoder.decode(new byte[]{}, 142));
        detailWebCardInfo.typePortrait = jSONObject.optLong(ByteStringDecoder.decode(new byte[]{}, 220));
        detailWebCardInfo.cardUrl = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 9));
        // optString turns a JSON null into the four-letter text "null". This check resets that
        // text to an empty string, the same value toJson leaves out.
        if (JSONObject.NULL.toString().equals(detailWebCardInfo.cardUrl)) {
            detailWebCardInfo.cardUrl = "";
        }
        detailWebCardInfo.cardData = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 28));
        if (JSONObject.NULL.toString().equals(detailWebCardInfo.cardData)) {
            detailWebCardInfo.cardData = "";
        }
        detailWebCardInfo.cardShowTime = jSONObject.optLong(ByteStringDecoder.decode(new byte[]{}, 66));
        detailWebCardInfo.cardType = jSONObject.optInt(ByteStringDecoder.decode(new byte[]{}, 108));
    }

    private static JSONObject toJsonFields(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo, JSONObject jSONObject) {
        // Callers may pass null and use the returned object instead.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero values are left out. Parsing the output gives them back as zero through the opt
        // defaults, so defaults survive a round trip.
        if (detailWebCardInfo.style != 0) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 6), detailWebCardInfo.style);
        }
        if (detailWebCardInfo.maxTimeOut != 0) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 212), detailWebCardInfo.maxTimeOut);
        }
        if (detailWebCardInfo.typeLandscape != 0) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 233), detailWebCardInfo.typeLandscape);
        }
        if (detailWebCardInfo.typePortrait != 0) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 21), detailWebCardInfo.typePortrait);
        }
        // Null and empty strings are both left out.
        if (detailWebCardInfo.cardUrl != null && !detailWebCardInfo.cardUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 207), detailWebCardInfo.cardUrl);
        }
        if (detailWebCardInfo.cardData != null && !detailWebCardInfo.cardData.equals("")) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 247), detailWebCardInfo.cardData);
        }
        if (detailWebCardInfo.cardShowTime != 0) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 106), detailWebCardInfo.cardShowTime);
        }
        if (detailWebCardInfo.cardType != 0) {
            JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 40), detailWebCardInfo.cardType);
        }
        // When a non-null object was passed in, this is that same instance, now with the added
        // keys.
        return jSONObject;
    }
}
