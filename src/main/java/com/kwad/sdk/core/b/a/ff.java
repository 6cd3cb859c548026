/*
 * Moves the string field data of com.kwad.components.core.webview.jshandler.l.a in and out of a
 * JSONObject. Parsing turns a missing key or JSON null into "", and serialising skips null or
 * empty data, so the empty string is the shared marker for no value. parseJson and toJson only
 * cast their argument and delegate.
 */
package com.kwad.sdk.core.b.a;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class ff implements JsonConverter {
    private static void a(com.kwad.components.core.webview.jshandler.l.a callDataInfo, JSONObject jsonObject) {
        // With no source object, data keeps its current value.
        if (jsonObject == null) {
            return;
        }
        callDataInfo.data = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 46));
        // optString returns the text "null" for a JSON null
        if (JSONObject.NULL.toString().equals(callDataInfo.data)) {
            callDataInfo.data = "";
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.l.a callDataInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            // When the caller supplies an object, that object is returned with the entries merged
            // into it.
            jsonObject = new JSONObject();
        }
        // Null and empty data add nothing to the object.
        if (!(callDataInfo.data == null || callDataInfo.data.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 214), callDataInfo.data);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel json, JSONObject parse) {
        a((com.kwad.components.core.webview.jshandler.l.a) json, parse);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject to) {
        return b((com.kwad.components.core.webview.jshandler.l.a) object, to);
    }
}
