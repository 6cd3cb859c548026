/*
 * Copies one string field, data, between a com.kwad.components.core.webview.jshandler.f.a instance
 * and a JSONObject. parseJson turns missing or JSON-null input into an empty string, and toJson
 * writes the field only when it is non-empty. This keeps "" as the single form of no data.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class ez implements JsonConverter {
    private static void a(com.kwad.components.core.webview.jshandler.f.a jsDataInfo, JSONObject jsonObject) {
        // Returning early keeps data at its previous value rather than clearing it.
        if (jsonObject == null) {
            return;
        }
        jsDataInfo.data = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124));
        // optString returns the text "null" for a JSON null
        if (JSONObject.NULL.toString().equals(jsDataInfo.data)) {
            // After a parse from a non-null source, data is never null.
            jsDataInfo.data = "";
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.f.a jsDataInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Null and empty strings are both left out; any other text, including whitespace such as "
        // ", is written.
        if (!(jsDataInfo.data == null || jsDataInfo.data.equals(""))) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174), jsDataInfo.data);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel json, JSONObject parse) {
        a((com.kwad.components.core.webview.jshandler.f.a) json, parse);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject to) {
        return b((com.kwad.components.core.webview.jshandler.f.a) object, to);
    }
}
