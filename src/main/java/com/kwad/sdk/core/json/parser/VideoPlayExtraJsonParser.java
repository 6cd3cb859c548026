/*
 * Reads and writes VideoPlayExtra: four long timings, play type, video URL, llsid, creative and
 * page ids, an extra string, ad style and page type. parseJson uses org.json opt getters, so
 * missing keys give 0 or "" and never throw. toJson writes each field back but omits every zero
 * number and every null or empty string. A model left entirely at defaults therefore adds no keys.
 * Both entry points cast the JsonModel, so only VideoPlayExtra may be passed.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.runtime.text.codec.StringDecoder;
import com.kwad.components.core.video.report.data.VideoPlayExtra;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class VideoPlayExtraJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields(json, (VideoPlayExtra) jsonModel);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonFields((VideoPlayExtra) jsonModel, json);
    }

    private static void parseFields(JSONObject json, VideoPlayExtra videoPlayExtra) {
        // With a null json the model keeps whatever values it already had.
        if (json != null) {
            // optLong returns 0 for an absent or non-numeric key. For example, JSON without a
            // start time sets startTime to 0, and toJson then leaves it out again.
            videoPlayExtra.startTime = json.optLong(StringDecoder.decode(new byte[]{}, 119));
            videoPlayExtra.endTime = json.optLong(StringDecoder.decode(new byte[]{}, 140));
            videoPlayExtra.loadTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117));
            videoPlayExtra.videoDuration = json.optLong(StringDecoder.decode(new byte[]{}, 75));
            videoPlayExtra.playType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196));
            videoPlayExtra.videoUrl = json.optString(StringDecoder.decode(new byte[]{}, 84));
            // The text "null", which is how JSONObject.NULL prints, becomes "" so that a JSON null
            // and a missing URL look alike to callers.
            if (JSONObject.NULL.toString().equals(videoPlayExtra.videoUrl)) {
                videoPlayExtra.videoUrl = "";
            }
            videoPlayExtra.llsid = json.optLong(StringDecoder.decode(new byte[]{}, 196));
            videoPlayExtra.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, 181));
            videoPlayExtra.pageId = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117));
            videoPlayExtra.reportExtra = json.optString(StringDecoder.decode(new byte[]{}, 126));
            // reportExtra gets the same "null"-to-empty treatment as videoUrl.
            if (JSONObject.NULL.toString().equals(videoPlayExtra.reportExtra)) {
                videoPlayExtra.reportExtra = "";
            }
            videoPlayExtra.adStyle = json.optInt(StringDecoder.decode(new byte[]{}, 50));
            videoPlayExtra.pageType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116));
        }
    }

    private static JSONObject toJsonFields(VideoPlayExtra videoPlayExtra, JSONObject json) {
        // A null json gets a new object; otherwise the caller's object is filled and returned, so
        // keys already in it are kept.
        if (json == null) {
            json = new JSONObject();
        }
        // Each numeric field is emitted only when non-zero. Since parse maps an absent key back to
        // 0, zeros still round-trip.
        if (videoPlayExtra.startTime != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149), videoPlayExtra.startTime);
        }
        if (videoPlayExtra.endTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 23), videoPlayExtra.endTime);
        }
        if (videoPlayExtra.loadTime != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85), videoPlayExtra.loadTime);
        }
        if (videoPlayExtra.videoDuration != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40), videoPlayExtra.videoDuration);
        }
        if (videoPlayExtra.playType != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96), videoPlayExtra.playType);
        }
        String videoUrl = videoPlayExtra.videoUrl;
        // Null and "" are both treated as unset and produce no key.
        if (videoUrl != null && !videoUrl.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203), videoPlayExtra.videoUrl);
        }
        if (videoPlayExtra.llsid != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142), videoPlayExtra.llsid);
        }
        if (videoPlayExtra.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 80), videoPlayExtra.creativeId);
        }
        if (videoPlayExtra.pageId != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220), videoPlayExtra.pageId);
        }
        String reportExtra = videoPlayExtra.reportExtra;
        // reportExtra follows the same rule: it is written only when non-null and non-empty.
        if (reportExtra != null && !reportExtra.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206), videoPlayExtra.reportExtra);
        }
        if (videoPlayExtra.adStyle != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188), videoPlayExtra.adStyle);
        }
        // pageType is the last field written; a zero page type adds nothing before the object is
        // returned.
        if (videoPlayExtra.pageType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 67), videoPlayExtra.pageType);
        }
        return json;
    }
}
