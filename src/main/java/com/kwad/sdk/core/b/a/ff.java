package com.kwad.sdk.core.b.a;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class ff implements d_2 {
    private static void a(com.kwad.components.core.webview.jshandler.l.a callDataInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        callDataInfo.data = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 46));
        // optString returns the text "null" for a JSON null
        if (JSONObject.NULL.toString().equals(callDataInfo.data)) {
            callDataInfo.data = "";
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.l.a callDataInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (!(callDataInfo.data == null || callDataInfo.data.equals(""))) {
            com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 214), callDataInfo.data);
        }
        return jsonObject;
    }

    @Override
    public final void a(b_2 json, JSONObject parse) {
        a((com.kwad.components.core.webview.jshandler.l.a) json, parse);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject to) {
        return b((com.kwad.components.core.webview.jshandler.l.a) object, to);
    }
}
