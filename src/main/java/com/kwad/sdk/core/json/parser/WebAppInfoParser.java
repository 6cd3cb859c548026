/*
 * Converts a WebAppInfo's url and package name to and from a JSONObject with the same pattern as
 * RequestInfoParser. Reading turns missing keys and JSON nulls into empty strings, and writing
 * emits each field only when it is non-empty.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.text.runtime.StringDecoder;
import com.kwad.components.core.webview.bridge.model.WebAppInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebAppInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject json) {
        readFields((WebAppInfo) jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
        return writeFields((WebAppInfo) jsonmodel, json);
    }

    private static void readFields(WebAppInfo webappinfo, JSONObject json) {
        // A null source leaves url and packageName unchanged.
        if (json == null) {
            return;
        }
        webappinfo.url = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64));
        if (JSONObject.NULL.toString().equals(webappinfo.url)) {
            webappinfo.url = "";
        }
        webappinfo.packageName = json.optString(StringDecoder.decode(new byte[]{}, 253));
        if (JSONObject.NULL.toString().equals(webappinfo.packageName)) {
            webappinfo.packageName = "";
        }
    }

    private static JSONObject writeFields(WebAppInfo webappinfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // An empty or null url is omitted, so the output can hold neither key when both fields are
        // empty.
        if (webappinfo.url != null && !webappinfo.url.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183), webappinfo.url);
        }
        if (webappinfo.packageName != null && !webappinfo.packageName.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192), webappinfo.packageName);
        }
        return json;
    }
}
