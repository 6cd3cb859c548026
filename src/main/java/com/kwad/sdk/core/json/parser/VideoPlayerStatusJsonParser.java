/*
 * Converts VideoPlayerStatus, a player type and a player behavior, between the model and a
 * JSONObject through static helpers reached by casting the generic model.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class VideoPlayerStatusJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((VideoPlayerStatus) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((VideoPlayerStatus) jsonModel, json);
    }

    private static void parseFields(VideoPlayerStatus videoPlayerStatus, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing type reads as 0, while a missing behavior takes the decoded fallback. If that
        // decoded text is not an integer, new Integer throws NumberFormatException and parsing
        // stops with the type already set.
        videoPlayerStatus.mVideoPlayerType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 242));
        // The fallback behavior is an encoded numeric constant.
        videoPlayerStatus.mVideoPlayerBehavior = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 47), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[0], 254)).intValue());
    }

    private static JSONObject toJson(VideoPlayerStatus videoPlayerStatus, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (videoPlayerStatus.mVideoPlayerType != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[0], 85), videoPlayerStatus.mVideoPlayerType);
        }
        // Unlike the type, the behavior is written unconditionally, so it appears even when it is
        // 0.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 73), videoPlayerStatus.mVideoPlayerBehavior);
        return json;
    }
}
