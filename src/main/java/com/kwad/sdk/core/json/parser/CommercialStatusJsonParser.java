/*
 * Reads and writes a CommercialStatus model against a JSONObject through the shared JsonConverter
 * interface. It covers two integer fields, status and code, and three strings: url, message and
 * detail. Reading turns missing or JSON-null values into 0 or an empty string. Writing adds only
 * non-zero numbers and non-empty strings, so those defaults are left out of the output.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.commercial.error.CommercialStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialStatusJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Throws ClassCastException if the model is not a CommercialStatus.
        parseStatus((CommercialStatus) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toStatusJson((CommercialStatus) jsonModel, jSONObject);
    }

    /**
     * Does nothing when the object is null. Otherwise it overwrites all five fields, so a key
     * missing from the object resets that field to its default.
     */
    private static void parseStatus(CommercialStatus commercialStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        commercialStatus.status = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 159));
        // optInt gives 0 for a missing, null or non-numeric value.
        commercialStatus.code = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 141));
        // optString yields the text "null" for JSON null values; those are stored as empty strings
        commercialStatus.url = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 133));
        if (JSONObject.NULL.toString().equals(commercialStatus.url)) {
            commercialStatus.url = "";
        }
        commercialStatus.message = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 30));
        if (JSONObject.NULL.toString().equals(commercialStatus.message)) {
            commercialStatus.message = "";
        }
        commercialStatus.detail = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 132));
        if (JSONObject.NULL.toString().equals(commercialStatus.detail)) {
            commercialStatus.detail = "";
        }
    }

    /**
     * Writes into the caller's object, or a new one when it is null, and returns that object.
     */
    private static JSONObject toStatusJson(CommercialStatus commercialStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero status and code are left out, so a real 0 cannot be told apart from a missing key
        // when read back.
        if (commercialStatus.status != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 20), commercialStatus.status);
        }
        if (commercialStatus.code != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 188), commercialStatus.code);
        }
        // A url that was JSON null on input is empty after parsing, so it is not written back.
        if (!(commercialStatus.url == null || commercialStatus.url.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 116), commercialStatus.url);
        }
        if (!(commercialStatus.message == null || commercialStatus.message.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 89), commercialStatus.message);
        }
        if (!(commercialStatus.detail == null || commercialStatus.detail.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 132), commercialStatus.detail);
        }
        return jSONObject;
    }
}
