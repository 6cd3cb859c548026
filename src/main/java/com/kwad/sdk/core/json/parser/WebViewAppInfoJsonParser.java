/*
 * Converts the single content string of a JsAppInfo model to and from a JSONObject through
 * JsonConverter. The overrides cast the model and delegate to static helpers. Parsing maps a
 * missing key or a JSON null to "", and serializing omits null or empty content.
 */
package com.kwad.sdk.core.json.parser;

import textcodec.runtime.strings.bytes.decoding.ByteStringDecoder;

import com.strings.runtime.decoding.StringDecoder;
import com.kwad.components.core.webview.jshandler.AppDownloadHandler.JsAppInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewAppInfoJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJson((JsAppInfo) model, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonObject((JsAppInfo) model, jsonObject);
    }

    private static void parseJson(JsAppInfo jsAppInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        jsAppInfo.content = jsonObject.optString(ByteStringDecoder.decode(new byte[]{}, 84));
        // optString gives the text "null" for a JSON null, and that text is treated here as no
        // content.
        if (JSONObject.NULL.toString().equals(jsAppInfo.content)) {
            jsAppInfo.content = "";
        }
    }

    private static JSONObject toJsonObject(JsAppInfo jsAppInfo, JSONObject jsonObject) {
        // A null target gets a new object, so callers should use the returned object rather than
        // the argument they passed.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String content = jsAppInfo.content;
        if (content != null && !content.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 177), jsAppInfo.content);
        }
        return jsonObject;
    }
}
