/*
 * Converts the two button titles of a LiveReservationPlayEndInfo to and from a JSONObject. Parsing
 * supplies its own fallback text for each missing key, and serializing writes both titles back on
 * every call, whatever their value, after casting the JsonModel to that class.
 */
package com.kwad.sdk.core.b.a;

import app.codec.text.strings.decoder.StringDecoder;

import com.text.codec.keys.KeyDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class gt implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        a((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return b((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo) jsonModel, jsonObject);
    }

    private static void a(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo playEndInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Each fallback is a new String built from a decoder call and used when the key is absent;
        // no replacement of a null literal is made here.
        playEndInfo.detailBtnTitle = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 38), new String(KeyDecoder.decode(new byte[] {}, 79)));
        playEndInfo.reservationBtnTitle = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 179), new String(StringDecoder.decodeAndDecrypt(new byte[] {}, 16)));
    }

    private static JSONObject b(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo playEndInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Null or empty titles are still passed to putValue, so the set of keys written does not
        // depend on the model's contents.
        JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 207), playEndInfo.detailBtnTitle);
        JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 129), playEndInfo.reservationBtnTitle);
        return jsonObject;
    }
}
