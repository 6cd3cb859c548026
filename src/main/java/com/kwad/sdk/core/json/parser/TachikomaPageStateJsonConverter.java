/*
 * Converts the enabled flag of a page state model to and from a JSONObject, with false both as the
 * default for a missing key and as the value that is not written.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.components.core.webview.tachikoma.action.TachikomaPageState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaPageStateJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        applyJson((TachikomaPageState) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((TachikomaPageState) jsonModel, jsonObject);
    }

    private static void applyJson(TachikomaPageState tachikomaPageState, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optBoolean yields false when the key is absent or holds anything other than true or the
        // string "true", so a malformed value disables the page state.
        tachikomaPageState.enabled = jSONObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251));
    }

    private static JSONObject buildJson(TachikomaPageState tachikomaPageState, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true is written, so serialising a disabled state leaves the object unchanged.
        if (tachikomaPageState.enabled) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51), tachikomaPageState.enabled);
        }
        return jSONObject;
    }
}
