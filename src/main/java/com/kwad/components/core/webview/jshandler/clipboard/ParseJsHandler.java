/*
 * Gives PayloadJsHandler a parser that reads the `value` string from a JSON payload, plus the key
 * decoded at runtime that this handler registers under.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.jshandler.PayloadJsHandler;
import com.kwad.sdk.core.response.json.BaseJsonModel;

import org.json.JSONObject;

public final class ParseJsHandler extends PayloadJsHandler {

    @KsJson
    public static class ParsedPayload extends BaseJsonModel {
        public String value;
    }

    @Override // com.kwad.components.core.webview.jshandler.PayloadJsHandler
    public final String parsePayload(String json) {
        // Malformed JSON or any other parsing failure yields null rather than an exception.
        try {
            ParsedPayload parsedPayload = new ParsedPayload();
            parsedPayload.parseJson(new JSONObject(json));
            return parsedPayload.value;
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4);
    }
}
