package com.kwad.sdk.core.b.a;

import app.codec.text.strings.decoder.StringDecoder;

import com.text.codec.keys.KeyDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

public final class gt implements d_2 {

    @Override
    public final void a(b_2 jsonModel, JSONObject jsonObject) {
        a((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
        return b((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo) jsonModel, jsonObject);
    }

    private static void a(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo playEndInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        playEndInfo.detailBtnTitle = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 38), new String(KeyDecoder.decode(new byte[] {}, 79)));
        playEndInfo.reservationBtnTitle = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 179), new String(StringDecoder.decodeAndDecrypt(new byte[] {}, 16)));
    }

    private static JSONObject b(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo playEndInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        z.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 207), playEndInfo.detailBtnTitle);
        z.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 129), playEndInfo.reservationBtnTitle);
        return jsonObject;
    }
}
