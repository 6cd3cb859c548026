/*
 * Converts an AdMatrixInfo.ShakeInfo to and from a JSONObject, covering two text fields, two
 * integers and two booleans. parseJson and toJson only cast the model and delegate to the static
 * read and write helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.string.codec.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ShakeInfoJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readShakeInfo((AdMatrixInfo.ShakeInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeShakeInfo((AdMatrixInfo.ShakeInfo) jsonModel, jSONObject);
    }

    /**
     * A null source leaves shakeInfo unchanged. Otherwise every field is reassigned, and missing
     * keys give empty text, 0 or false.
     */
    private static void readShakeInfo(AdMatrixInfo.ShakeInfo shakeInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // The text of JSONObject.NULL is turned into an empty string for title and subtitle,
            // so a JSON null never survives as that literal word.
            shakeInfo.title = jSONObject.optString(StringDecoder.decode(new byte[]{}, 224));
            if (JSONObject.NULL.toString().equals(shakeInfo.title)) {
                shakeInfo.title = "";
            }
            shakeInfo.subtitle = jSONObject.optString(StringDecoder.decode(new byte[]{}, 58));
            if (JSONObject.NULL.toString().equals(shakeInfo.subtitle)) {
                shakeInfo.subtitle = "";
            }
            // optInt truncates a fractional value, so 2.7 is stored as 2, and it yields 0 for a
            // missing or non-numeric entry.
            shakeInfo.acceleration = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 228));
            shakeInfo.clickDisabled = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 88));
            shakeInfo.componentIndex = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 186));
            shakeInfo.enable = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 38));
        }
    }

    /**
     * Fields at their default (null or empty text, 0, false) are skipped. A ShakeInfo with every
     * field at these defaults adds no keys, leaving a passed object as it was.
     */
    private static JSONObject writeShakeInfo(AdMatrixInfo.ShakeInfo shakeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (shakeInfo.title != null && !shakeInfo.title.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), shakeInfo.title);
        }
        if (shakeInfo.subtitle != null && !shakeInfo.subtitle.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112), shakeInfo.subtitle);
        }
        if (shakeInfo.acceleration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 23), shakeInfo.acceleration);
        }
        // Only a true clickDisabled or enable is written, so false cannot be told apart from
        // absence by a reader using optBoolean.
        if (shakeInfo.clickDisabled) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 150), shakeInfo.clickDisabled);
        }
        if (shakeInfo.componentIndex != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 210), shakeInfo.componentIndex);
        }
        if (shakeInfo.enable) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 60), shakeInfo.enable);
        }
        return jSONObject;
    }
}
