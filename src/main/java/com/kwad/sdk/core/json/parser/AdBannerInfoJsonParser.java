/*
 * Converts an AdInfo.AdBannerInfo to and from a JSONObject, with parseJson and toJson casting the
 * generic JsonModel and passing it to the private static reader and writer. Reading copies two int
 * fields and one boolean. Writing emits each field only when it differs from the default the
 * reader would supply for a missing key, so a default value and an absent key read back the same
 * way.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.string.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdBannerInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model passed in is any other JsonModel type.
        readFromJson((AdInfo.AdBannerInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdInfo.AdBannerInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(AdInfo.AdBannerInfo adBannerInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A null source returns early and leaves the model unchanged; a missing key makes optInt
        // yield 0 and optBoolean yield false, replacing whatever the field held before.
        adBannerInfo.videoSoundType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 1));
        adBannerInfo.videoAutoPlayType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 26));
        adBannerInfo.isSupportCarousel = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 77));
    }

    private static JSONObject writeToJson(AdInfo.AdBannerInfo adBannerInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            // With no target supplied, a new object is created, so callers may pass null and use
            // the returned object.
            jSONObject = new JSONObject();
        }
        int i = adBannerInfo.videoSoundType;
        // Zero is skipped because the reader restores 0 for a missing key: videoSoundType 0 writes
        // nothing and reads back as 0.
        if (i != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), i);
        }
        int i2 = adBannerInfo.videoAutoPlayType;
        if (i2 != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39), i2);
        }
        // Only true is written, since false is the reader's default.
        if (adBannerInfo.isSupportCarousel) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 209), adBannerInfo.isSupportCarousel);
        }
        return jSONObject;
    }
}
