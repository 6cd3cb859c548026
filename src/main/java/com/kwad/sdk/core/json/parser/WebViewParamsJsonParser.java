/*
 * Converts WebViewParams to and from a JSONObject, carrying three string fields: url, title and
 * params. parseJson reads each with optString and maps a JSON null to "". toJson writes only
 * non-null, non-empty values, so a null field comes back as "" after a round trip. Key names come
 * from decoder calls.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.components.core.webview.model.WebViewParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewParamsJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        WebViewParams webViewParams = (WebViewParams) jsonModel;
        // Null input leaves the params as they were; the cast above has still been checked.
        if (jSONObject == null) {
            return;
        }
        webViewParams.url = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195));
        // optString renders a JSON null as "null", and this turns it into "".
        if (JSONObject.NULL.toString().equals(webViewParams.url)) {
            webViewParams.url = "";
        }
        webViewParams.title = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214));
        if (JSONObject.NULL.toString().equals(webViewParams.title)) {
            webViewParams.title = "";
        }
        webViewParams.params = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57));
        if (JSONObject.NULL.toString().equals(webViewParams.params)) {
            webViewParams.params = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        WebViewParams webViewParams = (WebViewParams) jsonModel;
        if (jSONObject == null) {
            // With null a fresh object is built. Otherwise the caller's object is filled in place
            // and returned.
            jSONObject = new JSONObject();
        }
        if (webViewParams.url != null && !webViewParams.url.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56), webViewParams.url);
        }
        if (webViewParams.title != null && !webViewParams.title.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 231), webViewParams.title);
        }
        // Skipping "" loses nothing, since optString returns "" for a missing key anyway.
        if (webViewParams.params != null && !webViewParams.params.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 213), webViewParams.params);
        }
        return jSONObject;
    }
}
