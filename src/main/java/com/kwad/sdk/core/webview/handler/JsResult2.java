/*
 * Immutable reply model that serializes only a numeric result and a message, with no data payload;
 * it is built through the constructor and only written out, never parsed.
 */
package com.kwad.sdk.core.webview.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.Nullable;

import com.textguard.strings.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 直接返回的，没有data
 */
public final class JsResult2 implements JsonModel {
    private final int result;
    private final String message;

    public JsResult2(int result, String message) {
        this.result = result;
        this.message = message;
    }

    /**
     * Left empty because both fields are final and set in the constructor, so incoming JSON cannot
     * change them.
     */
    @Override
    public final void parseJson(@Nullable JSONObject json) {

    }

    @Override
    public final JSONObject toJson() {
        // A new object is built on every call, so repeated calls give independent JSON objects
        // with the same two entries.
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28), result);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 108), message);
        return json;
    }
}
