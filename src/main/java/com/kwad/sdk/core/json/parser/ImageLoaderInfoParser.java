/*
 * Converts ImageLoaderInfo image-loading statistics to and from JSON: three int counters (total,
 * failed, success) and a double duration. Parsing uses optInt and optDouble defaults for missing
 * keys. Writing skips any field equal to zero, so a report where only 4 of 4 loads succeeded
 * carries just the total and success counts plus a non-zero duration.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.imageloader.ImageLoaderInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ImageLoaderInfoParser implements JsonConverter {
    private static void fromJson(ImageLoaderInfo imageLoaderInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Missing or non-numeric counters read as 0 through optInt.
        imageLoaderInfo.totalCount = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 89));
        imageLoaderInfo.failedCount = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 21));
        imageLoaderInfo.successCount = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 159));
        // optDouble returns NaN, not 0, when the key is absent or not numeric, so a missing
        // duration is stored as NaN.
        imageLoaderInfo.duration = jSONObject.optDouble(StringDecoder.decodeAndDecrypt(new byte[0], 157));
    }

    private static JSONObject toJson(ImageLoaderInfo imageLoaderInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only a counter of exactly 0 is skipped; negative values are written like any other.
        if (imageLoaderInfo.totalCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 196), imageLoaderInfo.totalCount);
        }
        if (imageLoaderInfo.failedCount != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 215), imageLoaderInfo.failedCount);
        }
        if (imageLoaderInfo.successCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 170), imageLoaderInfo.successCount);
        }
        // Only a duration exactly equal to 0.0 is skipped; any other value, including NaN left by
        // parsing a missing key, is passed on to putValue.
        if (imageLoaderInfo.duration != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 20), imageLoaderInfo.duration);
        }
        // Returns the passed-in object with the fields added, or the new one created when none was
        // given.
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel imageLoaderInfo, JSONObject jSONObject) {
        // Throws ClassCastException unless the model is an ImageLoaderInfo.
        fromJson((ImageLoaderInfo) imageLoaderInfo, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((ImageLoaderInfo) jsonModel, jSONObject);
    }
}
