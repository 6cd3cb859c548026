/*
 * Maps a HybridLoadMsg load report to and from JSON. It has six string fields (scene id, h5
 * version, interval, fail reason, url, package url) and three ints (load type, state, fail state).
 * Parsing turns JSON null strings into "" and missing ints into 0. Writing skips every field still
 * at those defaults, so the output carries only set fields, and a parse of it restores the same
 * defaults.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.decoder.StringDecoder;
import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class HybridLoadMsgParser implements JsonConverter {
    private static void fromJson(HybridLoadMsg hybridLoadMsg, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString yields "" for an absent key and stringifies non-string values, so a numeric
        // scene id of 12 is stored as "12".
        hybridLoadMsg.sceneId = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 127));
        // JSON null comes back from optString as "null", the same text as
        // JSONObject.NULL.toString(), so it is replaced by ""; the same check follows every string
        // field here.
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.sceneId)) {
            hybridLoadMsg.sceneId = "";
        }
        hybridLoadMsg.h5Version = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 130));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.h5Version)) {
            hybridLoadMsg.h5Version = "";
        }
        // optInt returns 0 for a missing or non-numeric key and coerces a numeric string, so "2"
        // becomes 2.
        hybridLoadMsg.loadType = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 21));
        hybridLoadMsg.state = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 9));
        // interval is held as a string, so a JSON number such as 1500 is kept as the text "1500".
        hybridLoadMsg.interval = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 243));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.interval)) {
            hybridLoadMsg.interval = "";
        }
        hybridLoadMsg.failState = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 173));
        hybridLoadMsg.failReason = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 127));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.failReason)) {
            hybridLoadMsg.failReason = "";
        }
        hybridLoadMsg.url = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 42));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.url)) {
            hybridLoadMsg.url = "";
        }
        hybridLoadMsg.packageUrl = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 154));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.packageUrl)) {
            hybridLoadMsg.packageUrl = "";
        }
    }

    private static JSONObject toJson(HybridLoadMsg hybridLoadMsg, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Strings that are null or "" write no key, which matches what parsing produces for an
        // absent key.
        if (hybridLoadMsg.sceneId != null && !hybridLoadMsg.sceneId.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 158), hybridLoadMsg.sceneId);
        }
        if (hybridLoadMsg.h5Version != null && !hybridLoadMsg.h5Version.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 102), hybridLoadMsg.h5Version);
        }
        // An int set to 0 writes no key and reads back as 0 through optInt's default, so 0 and
        // absent look the same in the output.
        if (hybridLoadMsg.loadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 147), hybridLoadMsg.loadType);
        }
        if (hybridLoadMsg.state != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 7), hybridLoadMsg.state);
        }
        if (hybridLoadMsg.interval != null && !hybridLoadMsg.interval.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 40), hybridLoadMsg.interval);
        }
        if (hybridLoadMsg.failState != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 35), hybridLoadMsg.failState);
        }
        if (hybridLoadMsg.failReason != null && !hybridLoadMsg.failReason.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 102), hybridLoadMsg.failReason);
        }
        if (hybridLoadMsg.url != null && !hybridLoadMsg.url.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 175), hybridLoadMsg.url);
        }
        if (hybridLoadMsg.packageUrl != null && !hybridLoadMsg.packageUrl.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 124), hybridLoadMsg.packageUrl);
        }
        // Returns the caller's object when one was passed, so fields are added to it in place;
        // otherwise it returns the new object created above.
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel hybridLoadMsg, JSONObject jSONObject) {
        // Throws ClassCastException unless the model is a HybridLoadMsg.
        fromJson((HybridLoadMsg) hybridLoadMsg, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((HybridLoadMsg) jsonModel, jSONObject);
    }
}
