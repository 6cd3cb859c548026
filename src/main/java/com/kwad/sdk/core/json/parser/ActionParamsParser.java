/*
 * Converts CloseAdJsHandler.Params to and from org.json objects as two int fields, type and count.
 * The public JsonConverter methods cast the JsonModel and hand it to the private static pair, so
 * passing any other model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.decoder.StringDecoder;
import com.kwad.components.core.webview.jshandler.CloseAdJsHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ActionParamsParser implements JsonConverter {
    private static void fromJson(CloseAdJsHandler.Params params, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 when the key is absent or not numeric, so a missing field reads as 0; a
        // null object returns earlier and leaves both fields unchanged.
        params.type = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 78));
        params.count = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 65));
    }

    private static JSONObject toJson(CloseAdJsHandler.Params params, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero counts as unset, so type 0 with count 5 writes one key, and parsing that back
        // restores type 0 through optInt's default.
        if (params.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 23), params.type);
        }
        if (params.count != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 120), params.count);
        }
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel params, JSONObject jSONObject) {
        fromJson((CloseAdJsHandler.Params) params, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((CloseAdJsHandler.Params) jsonModel, jSONObject);
    }
}
