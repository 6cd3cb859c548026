package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

public final class ex implements d_2 {
    private static void a(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        fullScreenVideoInfo.fullScreenEndCardSwitch = jsonObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39));
    }

    private static JSONObject b(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (fullScreenVideoInfo.fullScreenEndCardSwitch) {
            com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 91), fullScreenVideoInfo.fullScreenEndCardSwitch);
        }
        return jsonObject;
    }

    @Override
    public final void a(b_2 json, JSONObject parse) {
        a((AdInfo.FullScreenVideoInfo) json, parse);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject to) {
        return b((AdInfo.FullScreenVideoInfo) object, to);
    }
}
