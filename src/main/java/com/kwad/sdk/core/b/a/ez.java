package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class ez implements d_2 {
    private static void a(com.kwad.components.core.webview.jshandler.f.a jsDataInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        jsDataInfo.data = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124));
        // optString returns the text "null" for a JSON null
        if (JSONObject.NULL.toString().equals(jsDataInfo.data)) {
            jsDataInfo.data = "";
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.f.a jsDataInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (!(jsDataInfo.data == null || jsDataInfo.data.equals(""))) {
            com.kwad.sdk.utils.z.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174), jsDataInfo.data);
        }
        return jsonObject;
    }

    @Override
    public final void a(b_2 json, JSONObject parse) {
        a((com.kwad.components.core.webview.jshandler.f.a) json, parse);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject to) {
        return b((com.kwad.components.core.webview.jshandler.f.a) object, to);
    }
}
