/*
 * Converts the visible flag and the integer type of a TachikomaState to and from a JSONObject,
 * through readState and writeState behind the JsonConverter methods.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.string.codec.decoder.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TachikomaState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewStateJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model is not a TachikomaState.
        readState((TachikomaState) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeState((TachikomaState) jsonModel, jSONObject);
    }

    /**
     * For a non-null source both fields are always reassigned, so a missing key resets visible to
     * false and type to 0.
     */
    private static void readState(TachikomaState tachikomaState, JSONObject jSONObject) {
        if (jSONObject != null) {
            tachikomaState.visible = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 87));
            tachikomaState.type = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80));
        }
    }

    private static JSONObject writeState(TachikomaState tachikomaState, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Defaults are omitted: visible is written only when true and type only when non-zero, so
        // a state with visible false and type 0 adds no keys.
        if (tachikomaState.visible) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32), tachikomaState.visible);
        }
        if (tachikomaState.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 255), tachikomaState.type);
        }
        return jSONObject;
    }
}
