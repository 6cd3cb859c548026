/*
 * Converts a SaveFileParams to and from a JSONObject through its single string field, rawData,
 * under keys produced by decoder calls.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.components.core.webview.jshandler.clipboard.SaveFileJsHandler.SaveFileParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsCallbackParamsParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Any JsonModel other than SaveFileParams makes this cast throw ClassCastException.
        parseJsCallbackParams((SaveFileParams) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJsCallbackParamsJson((SaveFileParams) jsonModel, json);
    }

    private static void parseJsCallbackParams(SaveFileParams saveFileParams, JSONObject json) {
        if (json == null) {
            return;
        }
        saveFileParams.rawData = json.optString(StringDecoder.decode(new byte[]{}, 58));
        // An explicit JSON null reaches here as the text "null" from optString and is stored as
        // empty, just like a missing key.
        if (JSONObject.NULL.toString().equals(saveFileParams.rawData)) {
            saveFileParams.rawData = "";
        }
    }

    private static JSONObject buildJsCallbackParamsJson(SaveFileParams saveFileParams, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String rawData = saveFileParams.rawData;
        // Null or empty rawData adds no key, so for such a model toJson returns the object without
        // adding anything.
        if (rawData != null && !rawData.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18), saveFileParams.rawData);
        }
        return json;
    }
}
