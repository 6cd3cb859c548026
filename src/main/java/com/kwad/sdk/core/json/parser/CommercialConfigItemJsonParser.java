/*
 * Maps the two string fields of an AdEventBuilder, primaryValue and secondaryValue, to and from a
 * JSONObject. Parsing turns the text "null" into an empty string, and serializing skips null or
 * empty strings, so an empty value is never written. The public methods cast the JsonModel and
 * delegate. Parsing ignores null JSON, and serializing makes a new JSONObject when none is passed.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.sdk.commercial.response.AdEventBuilder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialConfigItemJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Any model that is not an AdEventBuilder fails this cast with ClassCastException.
        parseFields((AdEventBuilder)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdEventBuilder)jsonModel, jSONObject);
    }

    private static void parseFields(AdEventBuilder adEventBuilder, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString returns "" for a missing key. A JSON null value comes back as the text "null",
        // which the next check turns into "".
        adEventBuilder.primaryValue = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76));
        if (JSONObject.NULL.toString().equals(adEventBuilder.primaryValue)) {
            adEventBuilder.primaryValue = "";
        }
        // The second field gets the same missing-key and "null" handling as the first.
        adEventBuilder.secondaryValue = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153));
        if (JSONObject.NULL.toString().equals(adEventBuilder.secondaryValue)) {
            adEventBuilder.secondaryValue = "";
        }
    }

    private static JSONObject toJson(AdEventBuilder adEventBuilder, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = adEventBuilder.primaryValue;
        // Null and "" are both left out; for example, primaryValue "" writes nothing, while "x"
        // writes one entry.
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 161), adEventBuilder.primaryValue);
        }
        String str2 = adEventBuilder.secondaryValue;
        if (!(str2 == null || str2.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8), adEventBuilder.secondaryValue);
        }
        return jSONObject;
    }
}
