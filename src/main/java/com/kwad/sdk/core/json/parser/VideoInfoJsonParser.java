/*
 * Maps PhotoInfo.VideoInfo (three strings, duration, size, dimensions and four ratios) to and from
 * JSON. parseJson reads each field with an org.json opt getter, so absent keys give "" or zero
 * instead of throwing. toJson writes back only non-empty strings and non-zero numbers, except the
 * two size ratios, which it always writes. Both entry points cast the JsonModel, so only VideoInfo
 * instances may be passed.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.runtime.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class VideoInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields(json, (PhotoInfo.VideoInfo) jsonModel);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonFields((PhotoInfo.VideoInfo) jsonModel, json);
    }

    private static void parseFields(JSONObject json, PhotoInfo.VideoInfo videoInfo) {
        // A null json leaves every field as it was; nothing is reset.
        if (json != null) {
            videoInfo.videoUrl = json.optString(StringDecoder.decode(new byte[]{}, 255));
            // A value whose text equals JSONObject.NULL's text, "null", is replaced with "", so a
            // JSON null reads the same as an empty or missing string.
            if (JSONObject.NULL.toString().equals(videoInfo.videoUrl)) {
                videoInfo.videoUrl = "";
            }
            videoInfo.manifest = json.optString(StringDecoder.decode(new byte[]{}, 109));
            if (JSONObject.NULL.toString().equals(videoInfo.manifest)) {
                videoInfo.manifest = "";
            }
            videoInfo.firstFrame = json.optString(StringDecoder.decode(new byte[]{}, 62));
            if (JSONObject.NULL.toString().equals(videoInfo.firstFrame)) {
                videoInfo.firstFrame = "";
            }
            // Missing or non-numeric keys give 0 or 0.0. For example, an object without the height
            // key leaves height at 0.
            videoInfo.duration = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121));
            videoInfo.size = json.optInt(StringDecoder.decode(new byte[]{}, 158));
            videoInfo.width = json.optInt(StringDecoder.decode(new byte[]{}, 68));
            videoInfo.height = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95));
            videoInfo.leftRatio = json.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113));
            videoInfo.topRatio = json.optDouble(StringDecoder.decode(new byte[]{}, 1));
            // Unlike leftRatio and topRatio, the two size ratios fall back to a double parsed from
            // a decoded string rather than 0.0. Creating that Double throws NumberFormatException
            // if the text is not a number.
            videoInfo.widthRatio = json.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132), new Double(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242)).doubleValue());
            videoInfo.heightRatio = json.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188), new Double(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103)).doubleValue());
        }
    }

    /**
     * A null json is replaced by a new object; otherwise keys are added to the caller's object and
     * the same instance is returned.
     */
    private static JSONObject toJsonFields(PhotoInfo.VideoInfo videoInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String videoUrl = videoInfo.videoUrl;
        // Null or empty strings are skipped. On reparse the absent key reads back as "", so an
        // empty URL survives a round trip.
        if (videoUrl != null && !videoUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 138), videoInfo.videoUrl);
        }
        String manifest = videoInfo.manifest;
        if (manifest != null && !manifest.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 86), videoInfo.manifest);
        }
        String firstFrame = videoInfo.firstFrame;
        if (firstFrame != null && !firstFrame.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 94), videoInfo.firstFrame);
        }
        // Zero numbers are left out. parse reads an absent key as 0, so a zero duration, size,
        // width, height, leftRatio or topRatio round-trips unchanged.
        if (videoInfo.duration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 133), videoInfo.duration);
        }
        if (videoInfo.size != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 138), videoInfo.size);
        }
        if (videoInfo.width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 94), videoInfo.width);
        }
        if (videoInfo.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 202), videoInfo.height);
        }
        if (videoInfo.leftRatio != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 211), videoInfo.leftRatio);
        }
        if (videoInfo.topRatio != 0.0d) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64), videoInfo.topRatio);
        }
        // The size ratios are written even at 0.0. If they were omitted, a later parse would give
        // the decoded fallback instead of the stored 0.0.
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174), videoInfo.widthRatio);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 191), videoInfo.heightRatio);
        return json;
    }
}
