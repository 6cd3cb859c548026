/*
 * Transfers two int identifiers, actTypeId and sceneTypeId, between an ActivityInfo and a
 * JSONObject. Each field is read with optInt and written only when it is non-zero, so 0 stands for
 * absent in both directions. parseJson and toJson only cast their argument before delegating.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class f implements JsonConverter {
    private static void a(ActivityInfo activityInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt returns 0 for a missing key and also converts numeric strings and doubles; for
        // example, "12" becomes 12 and 3.9 becomes 3.
        activityInfo.actTypeId = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 132));
        activityInfo.sceneTypeId = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 62));
    }

    private static JSONObject b(ActivityInfo activityInfo, JSONObject jsonObject) {
        // Callers may pass an existing object to merge into, or null to get a new one.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Each field is checked on its own, so actTypeId 5 with sceneTypeId 0 yields only the
        // first entry.
        if (activityInfo.actTypeId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 180), activityInfo.actTypeId);
        }
        if (activityInfo.sceneTypeId != 0) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163), activityInfo.sceneTypeId);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel json, JSONObject parse) {
        a((ActivityInfo) json, parse);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject to) {
        return b((ActivityInfo) object, to);
    }
}
