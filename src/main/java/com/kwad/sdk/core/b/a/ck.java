/*
 * Reads and writes the single text field of a webview JS handler data object as JSON through
 * JsonConverter. The public methods cast the model and delegate to a and b. Reading does nothing
 * on null input and otherwise stores the text or an empty string. Writing creates an object if
 * needed and adds the text only when it is non-empty.
 */
package com.kwad.sdk.core.b.a;

import codec.strings.runtime.keys.lookup.KeyStringDecoder;

import com.stringcodec.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ck implements JsonConverter {

    @Override
    public final void parseJson(JsonModel textData, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.a.f.a) textData, json);
    }

    @Override
    public final JSONObject toJson(JsonModel textData, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.a.f.a) textData, json);
    }

    private static void a(com.kwad.components.core.webview.jshandler.a.f.a textData, JSONObject json) {
        // On null input the text field keeps whatever value it held before.
        if (json == null) {
            return;
        }
        textData.text = json.optString(KeyStringDecoder.decode(new byte[0], 202));
        // optString returns "null" for a JSON null; keep it as an empty string
        if (JSONObject.NULL.toString().equals(textData.text)) {
            textData.text = "";
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.a.f.a textData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty text are skipped, leaving the object without that key.
        if (textData.text != null && !textData.text.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 175), textData.text);
        }
        return json;
    }
}
