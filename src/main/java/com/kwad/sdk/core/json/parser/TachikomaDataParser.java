/*
 * Converts an action-data model holding one int, value, to and from a JSONObject. parseJson and
 * toJson cast the model and delegate to readFields and writeFields.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64Decoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaDataParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((com.kwad.components.core.webview.tachikoma.action.ActionData) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((com.kwad.components.core.webview.tachikoma.action.ActionData) jsonModel, json);
    }

    /**
     * A null json leaves value unchanged. Otherwise a missing or non-numeric entry sets it to 0.
     */
    private static void readFields(com.kwad.components.core.webview.tachikoma.action.ActionData data, JSONObject json) {
        if (json == null) {
            return;
        }
        data.value = json.optInt(Base64Decoder.decodeAndDecrypt(new byte[]{}, 20));
    }

    /**
     * A value of 0 writes no key, so toJson on a default model returns the given object unchanged,
     * or an empty new one when json is null.
     */
    private static JSONObject writeFields(com.kwad.components.core.webview.tachikoma.action.ActionData data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (data.value != 0) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 119), data.value);
        }
        return json;
    }
}
