/*
 * Holds the three string fields a JavaScript request carries, read from and written back to a JSON
 * object under keys that decoder calls produce at runtime.
 */
package com.kwad.sdk.core.webview.handler;

import app.codec.Base64DecoderKt;

import androidx.annotation.Nullable;

import com.textguard.strings.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsRequestParams implements JsonModel {
    public String sceneKey;
    public String data;
    public String token;

    @Override
    public final void parseJson(@Nullable JSONObject json) {
        // A null object leaves all three fields unchanged, so values from an earlier parse stay.
        if (json == null) {
            return;
        }
        // optString gives an empty string rather than null for a missing key, so after a non-null
        // parse none of the three fields is null.
        sceneKey = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87));
        data = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71));
        token = json.optString(StringDecoder.decode(new byte[]{}, 8));
    }

    @Override
    public final JSONObject toJson() {
        // Fields still null here are handed to JsonUtils.putValue as they are; how that helper
        // treats null decides whether the key appears.
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 120), sceneKey);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 53), data);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 164), token);
        return json;
    }
}
