/*
 * Converts a WebViewInfoHandler.WebViewBfInfo to and from JSON through its single int field,
 * bfType. The JsonConverter overrides cast the generic model, so passing any other JsonModel type
 * throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.text.codec.strings.StringDecoder;
import com.kwad.components.core.webview.jshandler.WebViewInfoHandler.WebViewBfInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewBfJsonParser implements JsonConverter {
    private static void parseJson(WebViewBfInfo webViewBfInfo, JSONObject el) {
        if (el == null) {
            return;
        }
        // optInt returns 0 for a missing or non-numeric key, which is the same value toJson skips
        // writing.
        webViewBfInfo.bfType = el.optInt(StringDecoder.decode(new byte[0], 192));
    }

    private static JSONObject toJson(WebViewBfInfo webViewBfInfo, JSONObject el) {
        if (el == null) {
            el = new JSONObject();
        }
        // A zero bfType is left out, so serializing a default instance adds nothing to el.
        if (webViewBfInfo.bfType != 0) {
            JsonUtils.putValue(el, StringDecoder.decode(new byte[0], 241), webViewBfInfo.bfType);
        }
        return el;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject el) {
        parseJson((WebViewBfInfo) jsonModel, el);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject el) {
        return toJson((WebViewBfInfo) jsonModel, el);
    }
}
