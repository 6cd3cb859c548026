/*
 * Reads and writes the single fullScreenEndCardSwitch flag of AdInfo.FullScreenVideoInfo against a
 * JSONObject. parseJson and toJson cast the model and hand off to static helpers, so a model of
 * another type fails with ClassCastException.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class ex implements JsonConverter {
    private static void a(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject jsonObject) {
        // With no source object the flag keeps whatever value it already had.
        if (jsonObject == null) {
            return;
        }
        // optBoolean yields false for a missing key and also accepts the strings "true" and
        // "false".
        fullScreenVideoInfo.fullScreenEndCardSwitch = jsonObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39));
    }

    private static JSONObject b(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // false is never written, since a missing key parses back to false anyway; only true
        // produces an entry.
        if (fullScreenVideoInfo.fullScreenEndCardSwitch) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 91), fullScreenVideoInfo.fullScreenEndCardSwitch);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel json, JSONObject parse) {
        a((AdInfo.FullScreenVideoInfo) json, parse);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject to) {
        return b((AdInfo.FullScreenVideoInfo) object, to);
    }
}
