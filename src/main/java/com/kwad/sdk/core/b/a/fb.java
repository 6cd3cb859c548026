package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class fb implements d_2 {
    private static void a(com.kwad.components.core.webview.jshandler.h.a loadTypeInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        loadTypeInfo.loadType = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 111));
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.h.a loadTypeInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (loadTypeInfo.loadType != 0) {
            com.kwad.sdk.utils.z.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253), loadTypeInfo.loadType);
        }
        return jsonObject;
    }

    @Override
    public final void a(b_2 json, JSONObject parse) {
        a((com.kwad.components.core.webview.jshandler.h.a) json, parse);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject to) {
        return b((com.kwad.components.core.webview.jshandler.h.a) object, to);
    }
}
