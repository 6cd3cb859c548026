/*
 * Converts a status model holding one int, status, to and from a JSONObject by casting the model
 * and delegating to readFields and writeFields.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64Decoder;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsStatusParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((com.kwad.components.core.webview.jshandler.JsStatusHandler.StatusData) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((com.kwad.components.core.webview.jshandler.JsStatusHandler.StatusData) jsonModel, json);
    }

    /**
     * With a non-null json, status is always overwritten, and an absent or non-numeric value sets
     * it to 0.
     */
    private static void readFields(com.kwad.components.core.webview.jshandler.JsStatusHandler.StatusData data, JSONObject json) {
        if (json == null) {
            return;
        }
        data.status = json.optInt(StringDecoder.decode(new byte[]{}, 250));
    }

    /**
     * A status of 0 adds no key, and a reader still gets 0 back through optInt's default. The
     * given json is filled and returned, or a new one when it is null.
     */
    private static JSONObject writeFields(com.kwad.components.core.webview.jshandler.JsStatusHandler.StatusData data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (data.status != 0) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 140), data.status);
        }
        return json;
    }
}
