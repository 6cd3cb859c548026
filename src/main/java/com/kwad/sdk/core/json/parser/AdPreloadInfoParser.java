/*
 * Maps an AdInfo.AdPreloadInfo to and from JSON: parseJson casts and feeds readFields, and toJson
 * casts and feeds writeFields. Each key comes from a decoder call. Reading falls back to defaults
 * for absent keys. Writing drops an empty preloadId and a zero preloadType but always emits
 * preloadTips and validityPeriod.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link AdInfo.AdPreloadInfo} from and to JSON.
 */
public final class AdPreloadInfoParser implements JsonConverter
{
    private static void readFields(AdInfo.AdPreloadInfo preloadInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        preloadInfo.preloadId = json.optString(Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 62));
        // optString reports a JSON null as the text JSONObject.NULL prints, so that text is mapped
        // to an empty string; a real string with the same text is flattened too.
        if (JSONObject.NULL.toString().equals(preloadInfo.preloadId)) {
            preloadInfo.preloadId = "";
        }
        preloadInfo.preloadType = json.optInt(StringDecoder.decode(new byte[]{}, 55));
        // The fallbacks for a missing tips key and a missing validity key are themselves decoded
        // at runtime. The validity text is parsed by new Integer, which throws
        // NumberFormatException if it isn't a decimal integer and leaves validityPeriod unset.
        preloadInfo.preloadTips = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76),
                new String(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34)));
        preloadInfo.validityPeriod = json.optInt(StringDecoder.decode(new byte[]{}, 139),
                new Integer(StringDecoder.decode(new byte[]{}, 219)).intValue());
    }

    private static JSONObject writeFields(AdInfo.AdPreloadInfo preloadInfo, JSONObject json) {
        JSONObject jsonObject = json;
        if (json == null) {
            jsonObject = new JSONObject();
        }
        // A null or empty id and a zero type are left out; these are the values readFields assigns
        // when those keys are missing (empty string and 0).
        if (preloadInfo.preloadId != null && !preloadInfo.preloadId.equals("")) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 43), preloadInfo.preloadId);
        }
        if (preloadInfo.preloadType != 0) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 2), preloadInfo.preloadType);
        }
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 21), preloadInfo.preloadTips);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 70), preloadInfo.validityPeriod);
        return jsonObject;
    }

    @Override
    public final void parseJson(
            JsonModel model, JSONObject json) {
        readFields((AdInfo.AdPreloadInfo) model, json);
    }

    @Override
    public final JSONObject toJson(
            JsonModel model, JSONObject json) {
        return writeFields((AdInfo.AdPreloadInfo) model, json);
    }
}
