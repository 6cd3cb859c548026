/*
 * Converts an AdLogResult, made up of a status, message, result type, response code and retry
 * count, to and from JSON. The reader uses zero, empty or text-parsed defaults. The writer drops a
 * zero status, a zero result type or an empty message, but always writes the response code and
 * retry count, whose reader defaults are parsed from text.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.runtime.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.report.AdLogResult;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLogResultConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((AdLogResult) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdLogResult) jsonModel, jSONObject);
    }

    private static void readFromJson(AdLogResult adLogResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adLogResult.status = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252));
        // optString turns a missing key into an empty string.
        adLogResult.message = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79));
        // a JSON null comes back from optString as the text "null"
        if (JSONObject.NULL.toString().equals(adLogResult.message)) {
            adLogResult.message = "";
        }
        adLogResult.resultType = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197));
        // If the key is missing or not numeric, responseCode takes the integer parsed from the
        // decoded text. That text is parsed before optInt runs, so non-integer text throws
        // NumberFormatException even when the key is present.
        adLogResult.responseCode = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 242)).intValue());
        // retryCount follows the same rule with its own default text.
        adLogResult.retryCount = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 109)).intValue());
    }

    private static JSONObject writeToJson(AdLogResult adLogResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = adLogResult.status;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 148), i);
        }
        String str = adLogResult.message;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179), adLogResult.message);
        }
        int i2 = adLogResult.resultType;
        if (i2 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 228), i2);
        }
        // Written unconditionally, so a zero code still appears in the output.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 162), adLogResult.responseCode);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 103), adLogResult.retryCount);
        return jSONObject;
    }
}
