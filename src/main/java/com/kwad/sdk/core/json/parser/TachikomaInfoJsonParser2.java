/*
 * Converts the single integer value of a TachikomaInfo to and from a JSONObject. The JsonConverter
 * methods cast the generic model and delegate to private helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.text.codec.runtime.StringDecoder;
import app.codec.Base64DecoderKt;
import com.kwad.components.core.webview.tachikoma.action.TachikomaInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaInfoJsonParser2 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Fails with ClassCastException if the model is not a TachikomaInfo.
        parseFields((TachikomaInfo)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((TachikomaInfo)jsonModel, jSONObject);
    }

    private static void parseFields(TachikomaInfo tachikomaInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt yields 0 when the key is missing or not a number, so 0 also serves as "unset".
        tachikomaInfo.value = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224));
    }

    private static JSONObject toJson(TachikomaInfo tachikomaInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only non-zero values are written; for example, value 5 adds one key, while value 0
        // returns the JSONObject without adding anything.
        if (tachikomaInfo.value != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 78), tachikomaInfo.value);
        }
        return jSONObject;
    }
}
