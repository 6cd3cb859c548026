/*
 * Reads and writes a WebViewPageInfo's position and size under keys built by decodeAndDecrypt: x
 * and y as doubles, width and height as ints. Null input is ignored on read; on write a new
 * JSONObject is created and returned.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.jsapi.model.WebViewPageInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewRectJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readWebViewRect((WebViewPageInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeWebViewRect((WebViewPageInfo) jsonModel, jSONObject);
    }

    private static void readWebViewRect(WebViewPageInfo webViewPageInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optDouble yields NaN for a missing or non-numeric key, whereas the int fields below
            // fall back to 0.
            webViewPageInfo.x = jSONObject.optDouble(StringDecoder.decodeAndDecrypt(new byte[]{}, 166));
            webViewPageInfo.y = jSONObject.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108));
            webViewPageInfo.width = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 181));
            webViewPageInfo.height = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223));
        }
    }

    private static JSONObject writeWebViewRect(WebViewPageInfo webViewPageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only a value equal to 0.0 is skipped, which includes -0.0; NaN compares unequal to 0.0
        // and is passed on to JsonUtils.
        if (webViewPageInfo.x != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 211), webViewPageInfo.x);
        }
        if (webViewPageInfo.y != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 200), webViewPageInfo.y);
        }
        // Zero sizes are omitted and read back as 0 through optInt.
        if (webViewPageInfo.width != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 225), webViewPageInfo.width);
        }
        if (webViewPageInfo.height != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 228), webViewPageInfo.height);
        }
        return jSONObject;
    }
}
