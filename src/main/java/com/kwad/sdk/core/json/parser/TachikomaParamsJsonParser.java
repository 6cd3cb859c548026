/*
 * Converts a TachikomaParams model to and from a JSONObject through its one sceneType field.
 * parseJson and toJson cast the generic JsonModel and pass it to static helpers, so any other
 * model type fails with ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.runtime.text.codec.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TachikomaParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaParamsJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields(json, (TachikomaParams) jsonModel);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonFields((TachikomaParams) jsonModel, json);
    }

    private static void parseFields(JSONObject json, TachikomaParams tachikomaParams) {
        if (json != null) {
            // A null json leaves the model unchanged. A missing or non-numeric key falls back to
            // the integer parsed from the second decoded string. That parse throws
            // NumberFormatException if the text is not a valid integer.
            tachikomaParams.sceneType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0)).intValue());
        }
    }

    private static JSONObject toJsonFields(TachikomaParams tachikomaParams, JSONObject json) {
        // A null json gets a fresh object; otherwise the key is added to the caller's object and
        // that same instance is returned.
        if (json == null) {
            json = new JSONObject();
        }
        // sceneType is written even when it is zero, so the output always holds this key.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 44), tachikomaParams.sceneType);
        return json;
    }
}
