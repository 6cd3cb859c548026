/*
 * Converts an AdStatusInfo between its model fields and a JSONObject, covering the cache flag,
 * load time and download details. The two public methods cast the model and call a private reader
 * or writer. Every key comes from a decoder call at run time. Zero and false values are left out
 * when writing and come back as zero or false when reading.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdStatusInfoJsonParser implements JsonConverter {
    /**
     * The casts in parseJson and toJson throw ClassCastException for a model that is not an
     * AdStatusInfo.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readStatusInfo((AdStatusInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeStatusInfo((AdStatusInfo) model, json);
    }

    /**
     * A null object leaves the model untouched. Otherwise all six fields are overwritten, and a
     * missing key gives 0 or false.
     */
    private static void readStatusInfo(AdStatusInfo adStatusInfo, JSONObject obj) {
        if (obj == null) {
            return;
        }
        adStatusInfo.loadFromCache = obj.optBoolean(StringDecoder.decodeString(new byte[]{}, 40));
        adStatusInfo.loadDataTime = obj.optLong(StringDecoder.decodeString(new byte[]{}, 196));
        adStatusInfo.downloadFinishTime = obj.optLong(StringDecoder.decodeString(new byte[]{}, 23));
        adStatusInfo.downloadType = obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148));
        adStatusInfo.downloadSize = obj.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231));
        adStatusInfo.downloadStatus = obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65));
    }

    /**
     * A null target gets a new JSONObject, while a non-null one is filled in place.
     */
    private static JSONObject writeStatusInfo(AdStatusInfo adStatusInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each field is written only when it is true or non-zero. An all-default model therefore
        // adds no keys, and a missing key reads back as the same zero or false.
        if (adStatusInfo.loadFromCache) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245), adStatusInfo.loadFromCache);
        }
        if (adStatusInfo.loadDataTime != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208), adStatusInfo.loadDataTime);
        }
        if (adStatusInfo.downloadFinishTime != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98), adStatusInfo.downloadFinishTime);
        }
        if (adStatusInfo.downloadType != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149), adStatusInfo.downloadType);
        }
        if (adStatusInfo.downloadSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 213), adStatusInfo.downloadSize);
        }
        if (adStatusInfo.downloadStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 38), adStatusInfo.downloadStatus);
        }
        return json;
    }
}
