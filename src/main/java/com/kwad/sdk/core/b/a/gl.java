/*
 * Converts between the kr integer of the imported a model and a JSONObject: parseJson casts the
 * model and reads one integer into kr, and toJson writes kr back, creating the object when none is
 * given.
 */
package com.kwad.sdk.core.b.a;

import app.codec.text.strings.decoder.StringDecoder;

import com.kwad.components.core.webview.jshandler.bi.a;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class gl implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        a((a) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return b((a) jsonModel, jsonObject);
    }

    private static void a(a model, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        model.kr = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 238));
    }

    private static JSONObject b(a model, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int value = model.kr;
        // Zero is left out, matching optInt's 0 for a missing key, so a model parsed from an
        // object without the key writes nothing back.
        if (value != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 55), value);
        }
        return jsonObject;
    }
}
