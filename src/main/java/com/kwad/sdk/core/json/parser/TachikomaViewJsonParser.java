/*
 * Serializes TachikomaView's int code and boolean enabled flag to JSON and parses them back, with
 * parseJson and toJson casting the model before calling the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.util.text.codec.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TachikomaView;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaViewJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((TachikomaView) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((TachikomaView) jsonModel, json);
    }

    private static void parseFields(TachikomaView tachikomaView, JSONObject json) {
        if (json == null) {
            return;
        }
        // Absent keys read as 0 and false, overwriting any earlier values on the model.
        tachikomaView.code = json.optInt(Base64DecoderKt.decode(new byte[]{}, 231));
        tachikomaView.enabled = json.optBoolean(Base64DecoderKt.decode(new byte[]{}, 167));
    }

    private static JSONObject writeFields(TachikomaView tachikomaView, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only a non-zero code and a true flag are written, so default values are absent from the
        // output.
        if (tachikomaView.code != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 183), tachikomaView.code);
        }
        if (tachikomaView.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 255), tachikomaView.enabled);
        }
        return json;
    }
}
