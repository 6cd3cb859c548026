/*
 * Converts a photo info model to and from a JSONObject: one string field is copied directly, and
 * two nested sections go through the nested models' own parseJson and through
 * JsonUtils.putJsonModel. Parsing always replaces baseInfo and videoInfo with fresh instances,
 * even when their keys are absent, so after parseJson on a non-null object neither field is null.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.protect.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PhotoInfoJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        applyJson((PhotoInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((PhotoInfo) jsonModel, jsonObject);
    }

    private static void applyJson(PhotoInfo photoInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        photoInfo.mOriginJString = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43));
        if (JSONObject.NULL.toString().equals(photoInfo.mOriginJString)) {
            photoInfo.mOriginJString = "";
        }
        // The fresh instance gets whatever optJSONObject returns, which is null when the key is
        // missing or does not hold an object; the nested parseJson must handle that null.
        photoInfo.baseInfo = new PhotoInfo.BaseInfo();
        photoInfo.baseInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 150)));
        photoInfo.videoInfo = new PhotoInfo.VideoInfo();
        photoInfo.videoInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122)));
    }

    private static JSONObject buildJson(PhotoInfo photoInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Empty strings are skipped, which matches the blanking done while parsing.
        if (photoInfo.mOriginJString != null && !photoInfo.mOriginJString.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 185), photoInfo.mOriginJString);
        }
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, 200), photoInfo.baseInfo);
        JsonUtils.putJsonModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47), photoInfo.videoInfo);
        return jSONObject;
    }
}
