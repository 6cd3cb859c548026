package com.kwad.sdk.core.b.a;

import app.codec.text.strings.decoder.StringDecoder;

import com.text.codec.keys.KeyDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.kgeo.KGeoInfo;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class gn implements d_2 {

    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((KGeoInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((KGeoInfo) jsonModel, jsonObject);
    }

    private static void a(KGeoInfo geoInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        geoInfo.latitude = jsonObject.optDouble(KeyDecoder.decode(new byte[] {}, 146));
        geoInfo.longitude = jsonObject.optDouble(StringDecoder.decodeAndDecrypt(new byte[] {}, 58));
        geoInfo.range = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 16));
        geoInfo.rate = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 236));
    }

    private static JSONObject b(KGeoInfo geoInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        double latitude = geoInfo.latitude;
        if (latitude != 0.0d) {
            z.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 213), latitude);
        }
        double longitude = geoInfo.longitude;
        if (longitude != 0.0d) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 153), longitude);
        }
        int range = geoInfo.range;
        if (range != 0) {
            z.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 166), range);
        }
        int rate = geoInfo.rate;
        if (rate != 0) {
            z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 64), rate);
        }
        return jsonObject;
    }
}
