/*
 * Serializes and deserializes the primaryValue and secondaryValue strings of a
 * CommercialConfigInfo through a JSONObject, using the same cast-then-delegate shape as the other
 * converters here. Reading turns both missing keys and the text "null" into "", so after a parse
 * with non-null JSON neither field is null. Writing emits a string only when it is non-null and
 * non-empty, and returns the JSONObject it was given or a new one.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.sdk.commercial.response.CommercialConfigInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialConfigJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Models that are not a CommercialConfigInfo cause a ClassCastException.
        parseFields((CommercialConfigInfo)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((CommercialConfigInfo)jsonModel, jSONObject);
    }

    private static void parseFields(CommercialConfigInfo commercialConfigInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        commercialConfigInfo.primaryValue = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241));
        // This also catches a real string value "null", which becomes "" too, so "null" can never
        // be kept as a value.
        if (JSONObject.NULL.toString().equals(commercialConfigInfo.primaryValue)) {
            commercialConfigInfo.primaryValue = "";
        }
        // The same missing-key and "null" handling applies to the second field.
        commercialConfigInfo.secondaryValue = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208));
        if (JSONObject.NULL.toString().equals(commercialConfigInfo.secondaryValue)) {
            commercialConfigInfo.secondaryValue = "";
        }
    }

    private static JSONObject toJson(CommercialConfigInfo commercialConfigInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = commercialConfigInfo.primaryValue;
        // A field that code outside parsing has left null is skipped here rather than passed to
        // putValue.
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 143), commercialConfigInfo.primaryValue);
        }
        String str2 = commercialConfigInfo.secondaryValue;
        if (!(str2 == null || str2.equals(""))) {
            // As with the first field, a value of "" produces no key in the output.
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 77), commercialConfigInfo.secondaryValue);
        }
        return jSONObject;
    }
}
