package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class fa implements d_2 {
    private static void a(com.kwad.components.core.webview.jshandler.g.a liveStatusInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        liveStatusInfo.showLiveStatus = jsonObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210));
        liveStatusInfo.showLiveStyle = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 157));
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.g.a liveStatusInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (liveStatusInfo.showLiveStatus != 0) {
            com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 138), liveStatusInfo.showLiveStatus);
        }
        if (liveStatusInfo.showLiveStyle != 0) {
            com.kwad.sdk.utils.z.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52), liveStatusInfo.showLiveStyle);
        }
        return jsonObject;
    }

    @Override
    public final void a(b_2 json, JSONObject parse) {
        a((com.kwad.components.core.webview.jshandler.g.a) json, parse);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject to) {
        return b((com.kwad.components.core.webview.jshandler.g.a) object, to);
    }
}
