/*
 * Converts the three integer fields aZY, aZZ and baa of the imported a model to and from a
 * JSONObject. Parsing reads each with optInt, so an absent key sets the field to 0; serializing
 * writes each field only when it is non-zero and returns the given object, or a new one when the
 * caller passes null.
 */
package com.kwad.sdk.core.b.a;

import com.text.codec.keys.KeyDecoder;
import app.codec.text.strings.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.b.a;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class gq implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        a((a) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return b((a) jsonModel, jsonObject);
    }

    private static void a(a model, JSONObject jsonObject) {
        // With no object the model keeps its current values.
        if (jsonObject == null) {
            return;
        }
        model.aZY = jsonObject.optInt(KeyDecoder.decode(new byte[] {}, 61));
        model.aZZ = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 201));
        model.baa = jsonObject.optInt(KeyDecoder.decode(new byte[] {}, 117));
    }

    private static JSONObject b(a model, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int firstValue = model.aZY;
        // A value of 0 produces no entry, and optInt turns an absent entry back into 0 when read.
        if (firstValue != 0) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 62), firstValue);
        }
        int secondValue = model.aZZ;
        if (secondValue != 0) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 194), secondValue);
        }
        int thirdValue = model.baa;
        if (thirdValue != 0) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 187), thirdValue);
        }
        return jsonObject;
    }
}
