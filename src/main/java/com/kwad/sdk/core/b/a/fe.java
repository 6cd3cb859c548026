/*
 * Converts com.kwad.components.core.webview.jshandler.j.b, made of three ints Zy, Zz and Oj plus
 * the string ZA, to and from a JSONObject. parseJson reads every field with optInt or optString,
 * which fall back to 0 and "", and turns a JSON-null ZA into "". toJson writes each field
 * separately and leaves out zeros and empty or null strings, so defaults stay implicit in both
 * directions.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class fe implements JsonConverter {
    private static void a(com.kwad.components.core.webview.jshandler.j.b trackInfo, JSONObject jsonObject) {
        // A null source skips all four reads, so no field is reset.
        if (jsonObject == null) {
            return;
        }
        // Each int read is independent; a missing key sets only that field to 0 while the others
        // still load.
        trackInfo.Zy = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 64));
        trackInfo.Zz = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 248));
        trackInfo.Oj = jsonObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231));
        // optString returns "" for a missing key, so ZA is non-null after this line.
        trackInfo.ZA = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243));
        // optString returns the text "null" for a JSON null
        if (JSONObject.NULL.toString().equals(trackInfo.ZA)) {
            trackInfo.ZA = "";
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.j.b trackInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Every field has its own guard; for example, Zy 3, Zz 0, Oj 1 and ZA "" give an object
        // with just two entries.
        if (trackInfo.Zy != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 168), trackInfo.Zy);
        }
        if (trackInfo.Zz != 0) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110), trackInfo.Zz);
        }
        if (trackInfo.Oj != 0) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55), trackInfo.Oj);
        }
        // For ZA, null and "" both count as absent.
        if (!(trackInfo.ZA == null || trackInfo.ZA.equals(""))) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146), trackInfo.ZA);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel json, JSONObject parse) {
        a((com.kwad.components.core.webview.jshandler.j.b) json, parse);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject to) {
        return b((com.kwad.components.core.webview.jshandler.j.b) object, to);
    }
}
