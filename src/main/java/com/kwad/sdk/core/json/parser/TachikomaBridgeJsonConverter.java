/*
 * Converts the single int state of a visibility handler's parameters to and from a JSONObject,
 * using 0 both as the default for a missing key and as the value that is not written.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.protect.decoder.StringDecoder;
import com.kwad.components.core.webview.tachikoma.handler.VisibilityHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import app.codec.Base64DecoderKt;

import org.json.JSONObject;

public final class TachikomaBridgeJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        applyJson((VisibilityHandler.VisibilityParams) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((VisibilityHandler.VisibilityParams) jsonModel, jsonObject);
    }

    private static void applyJson(VisibilityHandler.VisibilityParams visibilityParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing key sets state to 0 instead of keeping the current value.
        visibilityParams.state = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131));
    }

    private static JSONObject buildJson(VisibilityHandler.VisibilityParams visibilityParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A state of 0 produces no key. When the caller passed in an object, the returned object
        // is that same one.
        if (visibilityParams.state != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 68), visibilityParams.state);
        }
        return jSONObject;
    }
}
