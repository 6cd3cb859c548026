/*
 * Converts the string field data of com.kwad.components.core.webview.jshandler.i.a to and from a
 * JSONObject, reading with optString and writing through JsonUtils.putValue. The empty string
 * stands for no value on both sides. Reads turn a missing key or JSON null into "", and writes
 * drop both "" and null.
 */
package com.kwad.sdk.core.b.a;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class fc implements JsonConverter {
    private static void a(com.kwad.components.core.webview.jshandler.i.a dataInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            // With no source object the model is left as it was.
            return;
        }
        // optString also turns non-string values into text, so a number 7 stored under the key is
        // read as "7".
        dataInfo.data = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 167));
        // optString returns the text "null" for a JSON null
        if (JSONObject.NULL.toString().equals(dataInfo.data)) {
            dataInfo.data = "";
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.i.a dataInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // The check covers null as well, since toJson may receive a model whose data was never
        // parsed.
        if (!(dataInfo.data == null || dataInfo.data.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 236), dataInfo.data);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel json, JSONObject parse) {
        a((com.kwad.components.core.webview.jshandler.i.a) json, parse);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject to) {
        return b((com.kwad.components.core.webview.jshandler.i.a) object, to);
    }
}
