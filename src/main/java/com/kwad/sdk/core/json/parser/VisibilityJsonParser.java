/*
 * Maps the single integer visibility field of VisibilityHandler.VisibilityParams to and from a
 * JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.components.core.webview.jshandler.VisibilityHandler.VisibilityParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class VisibilityJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseVisibility((VisibilityParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toVisibilityJson((VisibilityParams) jsonModel, jSONObject);
    }

    /**
     * A null object leaves visibility unchanged. A missing or non-numeric key sets it to 0.
     */
    private static void parseVisibility(VisibilityParams visibilityParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        visibilityParams.visibility = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 217));
    }

    /**
     * Writes into the given object, or a new one when it is null, and returns it.
     */
    private static JSONObject toVisibilityJson(VisibilityParams visibilityParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A visibility of 0 is not written. Reading the result back finds no key and again yields
        // 0.
        if (visibilityParams.visibility != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 168), visibilityParams.visibility);
        }
        return jSONObject;
    }
}
