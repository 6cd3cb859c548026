/*
 * Copies the nine fields of an AdLogReport between the model and JSON. readFromJson fills every
 * field with optInt, optLong, optString or optBoolean, so a missing key becomes 0, false or an
 * empty string. writeToJson does the reverse and skips each field that holds that same default
 * value.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.runtime.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.report.AdLogReport;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLogReportConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((AdLogReport) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdLogReport) jsonModel, jSONObject);
    }

    private static void readFromJson(AdLogReport adLogReport, JSONObject jSONObject) {
        // A null input leaves every field of the model as it was; nothing is reset to defaults.
        if (jSONObject == null) {
            return;
        }
        adLogReport.status = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 227));
        adLogReport.logType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 198));
        adLogReport.retryCount = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 53));
        adLogReport.errorCode = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101));
        adLogReport.errorMessage = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158));
        // a JSON null comes back from optString as the text "null"
        if (JSONObject.NULL.toString().equals(adLogReport.errorMessage)) {
            adLogReport.errorMessage = "";
        }
        adLogReport.sourceType = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 118));
        adLogReport.priority = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 25));
        // optLong keeps a value beyond the int range whole and returns 0 when the key is missing.
        adLogReport.timestamp = jSONObject.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 118));
        adLogReport.fromCache = jSONObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165));
    }

    private static JSONObject writeToJson(AdLogReport adLogReport, JSONObject jSONObject) {
        // Passing an existing object merges these fields into it; a null target gets a new one.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = adLogReport.status;
        // Each numeric check below treats 0 as unset. For example, a report with status 0 produces
        // no status key, and optInt gives 0 again for the missing key.
        if (i != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119), i);
        }
        int i2 = adLogReport.logType;
        if (i2 != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116), i2);
        }
        int i3 = adLogReport.retryCount;
        if (i3 != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140), i3);
        }
        int i4 = adLogReport.errorCode;
        if (i4 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 241), i4);
        }
        String str = adLogReport.errorMessage;
        // Both null and empty messages are skipped, so the reader's empty-string default covers
        // them.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6), adLogReport.errorMessage);
        }
        int i5 = adLogReport.sourceType;
        if (i5 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 212), i5);
        }
        int i6 = adLogReport.priority;
        if (i6 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 96), i6);
        }
        long j = adLogReport.timestamp;
        if (j != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114), j);
        }
        boolean z = adLogReport.fromCache;
        // Only true is written; a false flag is left out.
        if (z) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 1), z);
        }
        return jSONObject;
    }
}
