/*
 * Carries adStyle and QD of the imported a model between the model and a JSONObject, casting the
 * JsonModel argument to that type in both directions.
 */
package com.kwad.sdk.core.b.a;

import app.codec.text.strings.decoder.StringDecoder;

import com.text.codec.keys.KeyDecoder;
import com.kwad.components.core.page.b.a;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class gr implements JsonConverter {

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
        // optInt yields 0 for absent or non-numeric keys, so both fields are always assigned once
        // the object is non-null.
        model.adStyle = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 66));
        model.QD = jsonObject.optInt(KeyDecoder.decode(new byte[] {}, 34));
    }

    private static JSONObject b(a model, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int adStyle = model.adStyle;
        // Each field is emitted only when non-zero; toJson creates the object itself when handed
        // null, so its result is never null.
        if (adStyle != 0) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 48), adStyle);
        }
        int extraValue = model.QD;
        if (extraValue != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 250), extraValue);
        }
        return jsonObject;
    }
}
