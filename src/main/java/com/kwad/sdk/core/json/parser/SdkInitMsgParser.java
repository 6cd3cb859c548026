/*
 * Converts an SDKInitMsg to and from a JSONObject. Parsing reads two longs, six ints and one
 * string with opt getters, so absent keys fall back to defaults. Writing skips zero or empty
 * values, except initStatus, which is always written. Keys come from decoder calls at runtime.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.commercial.model.SDKInitMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SdkInitMsgParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseSdkInitMsg((SDKInitMsg) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildSdkInitMsgJson((SDKInitMsg) jsonModel, json);
    }

    private static void parseSdkInitMsg(SDKInitMsg msg, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong yields 0 when the key is missing or the value is not numeric.
        msg.launchIntervalTime = json.optLong(StringDecoder.decode(new byte[]{}, 206));
        msg.totalDurationTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211));
        // Unlike the other ints, initStatus falls back to a default parsed from a decoded string.
        // If that text is not a decimal integer, the Integer constructor throws
        // NumberFormatException, and the fields after it are never read.
        msg.initStatus = json.optInt(StringDecoder.decode(new byte[]{}, 130), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19)).intValue());
        msg.errorReason = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169));
        // Turns the "null" text that optString returns for JSON null into an empty reason.
        if (JSONObject.NULL.toString().equals(msg.errorReason)) {
            msg.errorReason = "";
        }
        msg.initCount = json.optInt(StringDecoder.decode(new byte[]{}, 115));
        msg.initProcess = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 190));
        msg.initThread = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21));
        msg.intDynamicSDK = json.optInt(StringDecoder.decode(new byte[]{}, 71));
        msg.intBuildNumber = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250));
    }

    private static JSONObject buildSdkInitMsgJson(SDKInitMsg msg, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero means unset for this and the counters below, so such values are left out rather
        // than written as 0.
        if (msg.launchIntervalTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 110), msg.launchIntervalTime);
        }
        if (msg.totalDurationTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 62), msg.totalDurationTime);
        }
        // Written even when it is 0, since parsing falls back to a decoded default rather than to
        // 0. Leaving it out could lose a 0 on the way back.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 62), msg.initStatus);
        String errorReason = msg.errorReason;
        // A null or empty reason adds no key.
        if (errorReason != null && !errorReason.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 114), msg.errorReason);
        }
        if (msg.initCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 126), msg.initCount);
        }
        if (msg.initProcess != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103), msg.initProcess);
        }
        if (msg.initThread != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152), msg.initThread);
        }
        if (msg.intDynamicSDK != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241), msg.intDynamicSDK);
        }
        if (msg.intBuildNumber != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18), msg.intBuildNumber);
        }
        return json;
    }
}
