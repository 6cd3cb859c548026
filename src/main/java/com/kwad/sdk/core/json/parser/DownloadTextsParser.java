/*
 * Maps AdMatrixInfo.DownloadTexts, which holds three text fields, to and from a JSONObject.
 * parseJson and toJson cast the generic model and call the matching private helper. Reading turns
 * a JSON null into an empty string, and writing drops null or empty strings, so only filled texts
 * appear.
 */
package com.kwad.sdk.core.json.parser;

import runtime.strings.codec.cipher.impl.StringDecryptor;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DownloadTextsParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseDownloadTexts((AdMatrixInfo.DownloadTexts) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toDownloadTextsJson((AdMatrixInfo.DownloadTexts) jsonModel, jSONObject);
    }

    /**
     * Returns early on a null JSON and leaves the fields unchanged. Otherwise all three fields are
     * overwritten, and an absent key gives "" from optString.
     */
    private static void parseDownloadTexts(AdMatrixInfo.DownloadTexts downloadTexts, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        downloadTexts.adActionDescription = jSONObject.optString(StringDecryptor.decryptL4(new byte[0], 15));
        // optString turns a JSON null into the text "null". This check and the two below reset it
        // to "" so callers see one kind of empty value.
        if (JSONObject.NULL.toString().equals(downloadTexts.adActionDescription)) {
            downloadTexts.adActionDescription = "";
        }
        downloadTexts.installAppLabel = jSONObject.optString(StringDecoder.decode(new byte[0], 236));
        if (JSONObject.NULL.toString().equals(downloadTexts.installAppLabel)) {
            downloadTexts.installAppLabel = "";
        }
        downloadTexts.openAppLabel = jSONObject.optString(StringDecoder.decode(new byte[0], 184));
        if (JSONObject.NULL.toString().equals(downloadTexts.openAppLabel)) {
            downloadTexts.openAppLabel = "";
        }
    }

    /**
     * Appends to the supplied object, or to a new one, and returns it. A null or empty text adds
     * no key; for example, an openAppLabel of "" leaves the result without that entry.
     */
    private static JSONObject toDownloadTextsJson(AdMatrixInfo.DownloadTexts downloadTexts, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (downloadTexts.adActionDescription != null && !downloadTexts.adActionDescription.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 188), downloadTexts.adActionDescription);
        }
        if (downloadTexts.installAppLabel != null && !downloadTexts.installAppLabel.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptL4(new byte[0], 89), downloadTexts.installAppLabel);
        }
        if (downloadTexts.openAppLabel != null && !downloadTexts.openAppLabel.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 140), downloadTexts.openAppLabel);
        }
        return jSONObject;
    }
}
