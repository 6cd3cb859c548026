/*
 * Copies one string member, Zx, of com.kwad.components.core.webview.jshandler.j.a between the
 * model and a JSONObject. The read side turns absent and JSON-null values into an empty string.
 * The write side omits a null or empty Zx, so an empty model serialises to an object with no
 * entries.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class fd implements JsonConverter {
    private static void a(com.kwad.components.core.webview.jshandler.j.a stringInfo, JSONObject jsonObject) {
        // Returning here leaves Zx untouched instead of clearing it.
        if (jsonObject == null) {
            return;
        }
        // A missing key yields an empty string from optString, so after a parse from a non-null
        // source Zx is never null.
        stringInfo.Zx = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57));
        // optString returns the text "null" for a JSON null
        if (JSONObject.NULL.toString().equals(stringInfo.Zx)) {
            stringInfo.Zx = "";
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.j.a stringInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Only a non-null, non-empty Zx is put; for example, "x" is written and "" is skipped.
        if (!(stringInfo.Zx == null || stringInfo.Zx.equals(""))) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 99), stringInfo.Zx);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel json, JSONObject parse) {
        a((com.kwad.components.core.webview.jshandler.j.a) json, parse);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject to) {
        return b((com.kwad.components.core.webview.jshandler.j.a) object, to);
    }
}
