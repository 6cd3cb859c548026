/*
 * Converts IdStatusHandler.StatusData, an id and a status integer, to and from JSON. Both are read
 * with optInt, and each is written only when nonzero.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.impl.StringDecoder;
import com.kwad.components.core.webview.jshandler.IdStatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class IdStatusJsonParser implements JsonConverter {
    @Override
    public final void parseJson(final JsonModel model, final JSONObject jsonobject) {
        parseFields((IdStatusHandler.StatusData) model, jsonobject);
    }

    @Override
    public final JSONObject toJson(final JsonModel model, final JSONObject jsonobject) {
        return writeFields((IdStatusHandler.StatusData) model, jsonobject);
    }

    private static void parseFields(IdStatusHandler.StatusData data, JSONObject jsonobject) {
        if (jsonobject == null) {
            return;
        }
        // Both fields fall back to 0 when missing or non-numeric, and a null JSONObject leaves
        // them unchanged.
        data.id = jsonobject.optInt(Base64DecoderKt.decode(new byte[]{}, 253));
        data.status = jsonobject.optInt(Base64DecoderKt.decode(new byte[]{}, 171));
    }

    private static JSONObject writeFields(IdStatusHandler.StatusData data, JSONObject jsonobject) {
        if (jsonobject == null) {
            jsonobject = new JSONObject();
        }
        // An id of 0 is not written, so a StatusData with id 0 and status 2 produces an object
        // with only the status key.
        if (data.id != 0) {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decode(new byte[]{}, 99), data.id);
        }
        if (data.status != 0) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 227), data.status);
        }
        return jsonobject;
    }
}
