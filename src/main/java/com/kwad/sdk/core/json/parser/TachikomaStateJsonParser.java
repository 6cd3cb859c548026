/*
 * Converts a TachikomaState model, an int state with hidden and paused flags, to and from a
 * JSONObject. The public interface methods cast the model and delegate to static helpers, so a
 * wrong model type fails with ClassCastException. Parsing a null object leaves the model
 * untouched.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TachikomaState;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaStateJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((TachikomaState) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((TachikomaState) jsonModel, json);
    }

    private static void parseFields(TachikomaState tachikomaState, JSONObject json) {
        if (json == null) {
            return;
        }
        // Absent keys fall back to 0 and false, and optBoolean also accepts the strings "true" or
        // "false" in any case.
        tachikomaState.state = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 222));
        tachikomaState.hidden = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 187));
        tachikomaState.paused = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[0], 198));
    }

    private static JSONObject toJson(TachikomaState tachikomaState, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only non-default values are emitted: state 2 with hidden false and paused true yields
        // two keys, and an all-default model yields an empty object.
        if (tachikomaState.state != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[0], 161), tachikomaState.state);
        }
        if (tachikomaState.hidden) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 32), tachikomaState.hidden);
        }
        if (tachikomaState.paused) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[0], 199), tachikomaState.paused);
        }
        return json;
    }
}
