package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class f implements d_2 {
    private static void a(ActivityInfo activityInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        activityInfo.actTypeId = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 132));
        activityInfo.sceneTypeId = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 62));
    }

    private static JSONObject b(ActivityInfo activityInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (activityInfo.actTypeId != 0) {
            com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 180), activityInfo.actTypeId);
        }
        if (activityInfo.sceneTypeId != 0) {
            com.kwad.sdk.utils.z.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163), activityInfo.sceneTypeId);
        }
        return jsonObject;
    }

    @Override
    public final void a(b_2 json, JSONObject parse) {
        a((ActivityInfo) json, parse);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject to) {
        return b((ActivityInfo) object, to);
    }
}
