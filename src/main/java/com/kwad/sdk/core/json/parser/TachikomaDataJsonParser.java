/*
 * Carries the single data string of a TachikomaBridgeData between the model and a JSONObject via
 * JsonConverter. The overrides cast the model and delegate to static helpers. An absent key or a
 * JSON null parses to "". A null or empty string is left out of the output.
 */
package com.kwad.sdk.core.json.parser;

import textcodec.runtime.strings.bytes.decoding.ByteStringDecoder;

import com.strings.runtime.decoding.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TachikomaBridgeData;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaDataJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJson((TachikomaBridgeData) model, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonObject((TachikomaBridgeData) model, jsonObject);
    }

    private static void parseJson(TachikomaBridgeData tachikomaBridgeData, JSONObject jsonObject) {
        // With a null object the model keeps whatever data it already held.
        if (jsonObject == null) {
            return;
        }
        tachikomaBridgeData.data = jsonObject.optString(StringDecoder.decode(new byte[]{}, 135));
        if (JSONObject.NULL.toString().equals(tachikomaBridgeData.data)) {
            tachikomaBridgeData.data = "";
        }
    }

    private static JSONObject toJsonObject(TachikomaBridgeData tachikomaBridgeData, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String data = tachikomaBridgeData.data;
        // Skipping a null or empty string means reading the result back through optString still
        // yields "", matching the model's empty state.
        if (data != null && !data.equals("")) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 160), tachikomaBridgeData.data);
        }
        return jsonObject;
    }
}
