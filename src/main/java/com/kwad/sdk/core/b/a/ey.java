package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class ey implements d_2 {
    private static void a(com.kwad.sdk.m.b.a.b itemConfigEntry, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        itemConfigEntry.key = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 202));
        // optString returns the text "null" for a JSON null
        if (JSONObject.NULL.toString().equals(itemConfigEntry.key)) {
            itemConfigEntry.key = "";
        }
        itemConfigEntry.value = jsonObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0));
    }

    private static JSONObject b(com.kwad.sdk.m.b.a.b itemConfigEntry, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (!(itemConfigEntry.key == null || itemConfigEntry.key.equals(""))) {
            com.kwad.sdk.utils.z.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225), itemConfigEntry.key);
        }
        if (itemConfigEntry.value != 0) {
            com.kwad.sdk.utils.z.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174), itemConfigEntry.value);
        }
        return jsonObject;
    }

    @Override
    public final void a(b_2 json, JSONObject parse) {
        a((com.kwad.sdk.m.b.a.b) json, parse);
    }

    @Override
    public final JSONObject b(b_2 object, JSONObject to) {
        return b((com.kwad.sdk.m.b.a.b) object, to);
    }
}
