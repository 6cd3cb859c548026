/*
 * Reads and writes the single packageName string of PackageNameJsHandler.Params. A JSON null is
 * parsed as "", and a null or empty name is left out when writing.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.decoder.StringDecoder;
import com.kwad.components.core.webview.jshandler.PackageNameJsHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PackageNameParser implements JsonConverter {
    private static void fromJson(PackageNameJsHandler.Params params, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // An absent key gives "" from optString, and a non-string value is stored as its text
        // form.
        params.packageName = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 142));
        // optString turns JSON null into "null", equal to JSONObject.NULL.toString(), so this
        // stores "" instead.
        if (JSONObject.NULL.toString().equals(params.packageName)) {
            params.packageName = "";
        }
    }

    private static JSONObject toJson(PackageNameJsHandler.Params params, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // An empty or null name writes nothing, so the returned object may have no keys at all.
        if (params.packageName != null && !params.packageName.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 185), params.packageName);
        }
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel params, JSONObject jSONObject) {
        // Throws ClassCastException unless the model is a PackageNameJsHandler.Params.
        fromJson((PackageNameJsHandler.Params) params, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((PackageNameJsHandler.Params) jsonModel, jSONObject);
    }
}
