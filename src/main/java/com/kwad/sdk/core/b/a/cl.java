/*
 * Maps the single int field aen of a tachikoma webview object to and from JSON. The public methods
 * cast and delegate to a and b. a leaves the object unchanged on null JSON and reads a missing key
 * as 0. b writes aen only when it is non-zero.
 */
package com.kwad.sdk.core.b.a;

import codec.strings.runtime.keys.lookup.KeyStringDecoder;

import com.stringcodec.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class cl implements JsonConverter {

    @Override
    public final void parseJson(JsonModel params, JSONObject json) {
        a((com.kwad.components.core.webview.tachikoma.c.f) params, json);
    }

    @Override
    public final JSONObject toJson(JsonModel params, JSONObject json) {
        return b((com.kwad.components.core.webview.tachikoma.c.f) params, json);
    }

    private static void a(com.kwad.components.core.webview.tachikoma.c.f params, JSONObject json) {
        if (json == null) {
            return;
        }
        params.aen = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 191));
    }

    private static JSONObject b(com.kwad.components.core.webview.tachikoma.c.f params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // With aen at 0 the method returns the given or newly created object unchanged.
        if (params.aen != 0) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[0], 164), params.aen);
        }
        return json;
    }
}
