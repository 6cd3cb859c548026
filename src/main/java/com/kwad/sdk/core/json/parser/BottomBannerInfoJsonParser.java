/*
 * Maps the two int fields of AdMatrixInfo.BottomBannerInfo to and from a JSONObject, under keys
 * from decodeAndDecrypt. Reading from null does nothing; writing to null creates and returns a new
 * JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class BottomBannerInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast means that passing any other JsonModel type throws ClassCastException.
        readBottomBannerInfo((AdMatrixInfo.BottomBannerInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeBottomBannerInfo((AdMatrixInfo.BottomBannerInfo) jsonModel, jSONObject);
    }

    private static void readBottomBannerInfo(AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optInt gives 0 when the key is missing or its value cannot be read as a number.
            bottomBannerInfo.bannerSizeType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 22));
            bottomBannerInfo.bannerAdType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 117));
        }
    }

    private static JSONObject writeBottomBannerInfo(AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is skipped on write; because the reader's default is also 0, an omitted field comes
        // back as 0.
        if (bottomBannerInfo.bannerSizeType != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8), bottomBannerInfo.bannerSizeType);
        }
        if (bottomBannerInfo.bannerAdType != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57), bottomBannerInfo.bannerAdType);
        }
        return jSONObject;
    }
}
