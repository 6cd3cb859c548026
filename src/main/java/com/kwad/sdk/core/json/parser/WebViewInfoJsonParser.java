/*
 * Maps a WebViewInfo to and from JSON across three string fields (url, title, pageName) and one
 * int type. Strings are read with optString, with JSON null turned into "", and the int falls back
 * to 0. The writer emits a field only when it differs from those defaults, so writing and then
 * reading restores each default through an absent key.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.string.util.StringDecoder;
import com.kwad.components.core.webview.model.WebViewInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Casting throws ClassCastException when the model is not a WebViewInfo.
        readFromJson((WebViewInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((WebViewInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(WebViewInfo webViewInfo, JSONObject jSONObject) {
        // A null source leaves every field as it was.
        if (jSONObject == null) {
            return;
        }
        webViewInfo.url = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175));
        // optString returns "null" as text for a JSON null, and that is stored as "" so callers
        // see the same value as for a missing key.
        if (JSONObject.NULL.toString().equals(webViewInfo.url)) {
            webViewInfo.url = "";
        }
        webViewInfo.title = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219));
        if (JSONObject.NULL.toString().equals(webViewInfo.title)) {
            webViewInfo.title = "";
        }
        // type is read between the string fields, and 0 results from a missing or non-numeric
        // value.
        webViewInfo.type = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 179));
        webViewInfo.pageName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 44));
        if (JSONObject.NULL.toString().equals(webViewInfo.pageName)) {
            webViewInfo.pageName = "";
        }
    }

    private static JSONObject writeToJson(WebViewInfo webViewInfo, JSONObject jSONObject) {
        // A null target is replaced by a new object, which the method returns.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = webViewInfo.url;
        // url is written only when non-null and non-empty; an empty url is rebuilt as "" by the
        // reader.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 187), webViewInfo.url);
        }
        String str2 = webViewInfo.title;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129), webViewInfo.title);
        }
        int i = webViewInfo.type;
        // type 0 is not written because the reader supplies 0 for a missing key.
        if (i != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 77), i);
        }
        String str3 = webViewInfo.pageName;
        // pageName follows the same empty-string rule as url and title.
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 203), webViewInfo.pageName);
        }
        return jSONObject;
    }
}
