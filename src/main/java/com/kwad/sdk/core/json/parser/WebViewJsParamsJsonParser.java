/*
 * Converts ParseJsHandler.ParsedPayload's single string value to and from a JSONObject, whose key
 * comes from Base64DecoderKt.decodeAndDecrypt. Reading from null leaves the payload as it was;
 * writing to null starts a new JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.components.core.webview.jshandler.clipboard.ParseJsHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewJsParamsJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readWebViewJsParams((ParseJsHandler.ParsedPayload) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeWebViewJsParams((ParseJsHandler.ParsedPayload) jsonModel, jSONObject);
    }

    private static void readWebViewJsParams(ParseJsHandler.ParsedPayload parsedPayload, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A missing key yields "", and a JSON null yields the string form of JSONObject.NULL,
            // which the next check maps to "".
            parsedPayload.value = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122));
            if (JSONObject.NULL.toString().equals(parsedPayload.value)) {
                parsedPayload.value = "";
            }
        }
    }

    private static JSONObject writeWebViewJsParams(ParseJsHandler.ParsedPayload parsedPayload, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty values are both omitted, and both read back as "".
        if (parsedPayload.value != null && !parsedPayload.value.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134), parsedPayload.value);
        }
        return jSONObject;
    }
}
