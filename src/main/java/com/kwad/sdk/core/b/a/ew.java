package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public final class ew implements d_2 {
    private static void a(AdMatrixInfo.FullScreenInfo fullScreenInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        fullScreenInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        fullScreenInfo.interactionInfo.parseJson(jsonObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135)));
    }

    private static JSONObject b(AdMatrixInfo.FullScreenInfo fullScreenInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        com.kwad.sdk.utils.z.a(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 88), fullScreenInfo.interactionInfo);
        return jsonObject;
    }

    @Override
    public final void a(b_2 json, JSONObject parse) {
        a((AdMatrixInfo.FullScreenInfo) json, parse);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject to) {
        return b((AdMatrixInfo.FullScreenInfo) object, to);
    }
}
