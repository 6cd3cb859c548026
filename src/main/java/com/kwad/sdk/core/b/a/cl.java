package com.kwad.sdk.core.b.a;

import codec.strings.runtime.keys.lookup.KeyStringDecoder;

import com.stringcodec.runtime.decode.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class cl implements d_2 {

    @Override
    public final void a(b_2 params, JSONObject json) {
        a((com.kwad.components.core.webview.tachikoma.c.f) params, json);
    }

    @Override
    public final JSONObject b(b_2 params, JSONObject json) {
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
        if (params.aen != 0) {
            z.putValue(json, KeyStringDecoder.decode(new byte[0], 164), params.aen);
        }
        return json;
    }
}
