/*
 * Converts VideoPlayResult (a code, message, video URL, llsid, creative and page ids, extra string
 * and page type) to and from JSON. parseJson reads every field through org.json opt getters,
 * defaulting to 0 or "" when a key is missing. toJson mirrors it, writing only non-zero numbers
 * and non-empty strings. Both entry points cast the JsonModel, so only VideoPlayResult instances
 * may be passed.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.runtime.text.codec.StringDecoder;
import com.kwad.components.core.video.report.data.VideoPlayResult;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class VideoPlayResultJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields(json, (VideoPlayResult) jsonModel);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonFields((VideoPlayResult) jsonModel, json);
    }

    private static void parseFields(JSONObject json, VideoPlayResult videoPlayResult) {
        // A null json leaves the model untouched rather than clearing its fields.
        if (json != null) {
            // An absent or non-numeric code reads as 0, which toJson also treats as unset.
            videoPlayResult.code = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72));
            videoPlayResult.msg = json.optString(StringDecoder.decode(new byte[]{}, 0));
            // A msg equal to JSONObject.NULL's text, "null", is cleared to "" so that JSON null is
            // indistinguishable from an absent message.
            if (JSONObject.NULL.toString().equals(videoPlayResult.msg)) {
                videoPlayResult.msg = "";
            }
            videoPlayResult.videoUrl = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10));
            if (JSONObject.NULL.toString().equals(videoPlayResult.videoUrl)) {
                videoPlayResult.videoUrl = "";
            }
            // The three ids are read as longs; any that are missing become 0.
            videoPlayResult.llsid = json.optLong(StringDecoder.decode(new byte[]{}, 34));
            videoPlayResult.creativeId = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 159));
            videoPlayResult.pageId = json.optLong(StringDecoder.decode(new byte[]{}, 188));
            videoPlayResult.reportExtra = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202));
            if (JSONObject.NULL.toString().equals(videoPlayResult.reportExtra)) {
                videoPlayResult.reportExtra = "";
            }
            videoPlayResult.pageType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79));
        }
    }

    private static JSONObject toJsonFields(VideoPlayResult videoPlayResult, JSONObject json) {
        // A null json is replaced by a new object; a passed object is filled in place and
        // returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero numbers are skipped. A zero code therefore yields no key, and a later parse
        // restores it as 0.
        if (videoPlayResult.code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 131), videoPlayResult.code);
        }
        String msg = videoPlayResult.msg;
        // Null and empty strings are both skipped, matching parse's mapping of missing or "null"
        // values to "".
        if (msg != null && !msg.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234), videoPlayResult.msg);
        }
        String videoUrl = videoPlayResult.videoUrl;
        if (videoUrl != null && !videoUrl.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102), videoPlayResult.videoUrl);
        }
        if (videoPlayResult.llsid != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191), videoPlayResult.llsid);
        }
        if (videoPlayResult.creativeId != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132), videoPlayResult.creativeId);
        }
        if (videoPlayResult.pageId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 236), videoPlayResult.pageId);
        }
        String reportExtra = videoPlayResult.reportExtra;
        if (reportExtra != null && !reportExtra.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119), videoPlayResult.reportExtra);
        }
        // pageType is written only when non-zero, like the other numeric fields.
        if (videoPlayResult.pageType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 154), videoPlayResult.pageType);
        }
        return json;
    }
}
