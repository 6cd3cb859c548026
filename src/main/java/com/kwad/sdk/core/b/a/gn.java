/*
 * Maps the latitude, longitude, range and rate of a KGeoInfo to and from a JSONObject. parseJson
 * and toJson cast the model to KGeoInfo, so another model type throws ClassCastException, and each
 * key name comes from a decoder call made at every access. Reading needs a non-null object, while
 * writing adds to the given object or a fresh one and returns it.
 */
package com.kwad.sdk.core.b.a;

import app.codec.text.strings.decoder.StringDecoder;

import com.text.codec.keys.KeyDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.kgeo.KGeoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class gn implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        a((KGeoInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return b((KGeoInfo) jsonModel, jsonObject);
    }

    private static void a(KGeoInfo geoInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optDouble gives NaN for a missing or non-numeric key and optInt gives 0, so a partial
        // object still fills every field.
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
        // Only non-zero values are written; NaN is never equal to 0.0, so a coordinate parsed as
        // NaN still reaches putValue.
        if (latitude != 0.0d) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 213), latitude);
        }
        double longitude = geoInfo.longitude;
        if (longitude != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 153), longitude);
        }
        int range = geoInfo.range;
        if (range != 0) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 166), range);
        }
        int rate = geoInfo.rate;
        if (rate != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 64), rate);
        }
        return jsonObject;
    }
}
