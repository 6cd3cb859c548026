/*
 * Moves the single string field aev of the imported m model between the model and a JSONObject,
 * reading it with optString and writing it only when it is neither null nor empty.
 */
package com.kwad.sdk.core.b.a;

import app.codec.text.strings.decoder.StringDecoder;

import com.text.codec.keys.KeyDecoder;
import com.kwad.components.core.webview.tachikoma.action.m;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class gs implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        a((m) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return b((m) jsonModel, jsonObject);
    }

    private static void a(m model, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        model.aev = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 94));
        // optString can return the literal text null for a JSON null value; replacing it with an
        // empty string means toJson later skips the field instead of writing that text.
        if (JSONObject.NULL.toString().equals(model.aev)) {
            model.aev = "";
        }
    }

    private static JSONObject b(m model, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String value = model.aev;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 231), model.aev);
        }
        return jsonObject;
    }
}
