/*
 * Handles the single int loadType of com.kwad.components.core.webview.jshandler.h.a when
 * converting to and from a JSONObject. parseJson and toJson cast the model and call the two
 * private static helpers.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class fb implements JsonConverter {
    private static void a(com.kwad.components.core.webview.jshandler.h.a loadTypeInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Missing or non-numeric values become 0 through optInt's fallback.
        loadTypeInfo.loadType = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 111));
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.h.a loadTypeInfo, JSONObject jsonObject) {
        // A new object is created only when the caller passes none; otherwise the entry is added
        // to the caller's object.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A loadType of 0 counts as unset and produces no entry; for example, 2 is written but 0
        // is not.
        if (loadTypeInfo.loadType != 0) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253), loadTypeInfo.loadType);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel json, JSONObject parse) {
        a((com.kwad.components.core.webview.jshandler.h.a) json, parse);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject to) {
        return b((com.kwad.components.core.webview.jshandler.h.a) object, to);
    }
}
