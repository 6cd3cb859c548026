/*
 * Converts a WebViewResponseDetailInfo to and from JSON as four strings: the response data, url,
 * type and message. Each field is read with optString, and a JSON null is turned into "". When
 * writing, only non-empty strings are put, so a response carrying just a url and a type produces
 * an object with those two keys. Parsing that object back restores the other two fields as "".
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.preload.model.WebViewResponseDetailInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewInfoParser implements JsonConverter {
    private static void fromJson(WebViewResponseDetailInfo webViewResponseDetailInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // If the value is a nested object or array, optString stores its JSON text, so
        // responseData can hold a serialized body as a string.
        webViewResponseDetailInfo.responseData = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 213));
        // optString returns "null" for a JSON null, the same text as JSONObject.NULL.toString(),
        // so this maps it to ""; a literal "null" string is mapped the same way.
        if (JSONObject.NULL.toString().equals(webViewResponseDetailInfo.responseData)) {
            webViewResponseDetailInfo.responseData = "";
        }
        // Same read-and-normalize step as responseData; an absent key gives "".
        webViewResponseDetailInfo.responseUrl = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 127));
        if (JSONObject.NULL.toString().equals(webViewResponseDetailInfo.responseUrl)) {
            webViewResponseDetailInfo.responseUrl = "";
        }
        // Type is kept as text, so a numeric value such as 200 is stored as "200".
        webViewResponseDetailInfo.responseType = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 216));
        if (JSONObject.NULL.toString().equals(webViewResponseDetailInfo.responseType)) {
            webViewResponseDetailInfo.responseType = "";
        }
        // Last of the four fields, read the same way.
        webViewResponseDetailInfo.responseMessage = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 63));
        if (JSONObject.NULL.toString().equals(webViewResponseDetailInfo.responseMessage)) {
            webViewResponseDetailInfo.responseMessage = "";
        }
    }

    private static JSONObject toJson(WebViewResponseDetailInfo webViewResponseDetailInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and "" are both skipped, so either one gives the same output: no key.
        if (webViewResponseDetailInfo.responseData != null && !webViewResponseDetailInfo.responseData.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 248), webViewResponseDetailInfo.responseData);
        }
        if (webViewResponseDetailInfo.responseUrl != null && !webViewResponseDetailInfo.responseUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 135), webViewResponseDetailInfo.responseUrl);
        }
        if (webViewResponseDetailInfo.responseType != null && !webViewResponseDetailInfo.responseType.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 25), webViewResponseDetailInfo.responseType);
        }
        if (webViewResponseDetailInfo.responseMessage != null && !webViewResponseDetailInfo.responseMessage.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 140), webViewResponseDetailInfo.responseMessage);
        }
        // Returns the caller's object with these keys added, or the new object created when null
        // was passed.
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel webViewResponseDetailInfo, JSONObject jSONObject) {
        // Throws ClassCastException unless the model is a WebViewResponseDetailInfo.
        fromJson((WebViewResponseDetailInfo) webViewResponseDetailInfo, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebViewResponseDetailInfo) jsonModel, jSONObject);
    }
}
