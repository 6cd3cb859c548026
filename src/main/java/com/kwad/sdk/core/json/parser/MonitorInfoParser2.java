/*
 * Fills and serialises a BlockConfig, whose seven string fields are read from and written to a
 * JSONObject key by key. parseJson and toJson cast the model and delegate to readFields and
 * writeFields. Reading overwrites all seven fields whenever an object is given and resets any
 * value that came back as the text "null" to "". Writing adds only the fields that are non-null
 * and non-empty.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.crash.online.monitor.config.BlockConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class MonitorInfoParser2 implements JsonConverter {
    /**
     * A null object leaves the BlockConfig as it was, and a model of another type throws
     * ClassCastException at the cast.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((BlockConfig) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((BlockConfig) jsonModel, jSONObject);
    }

    private static void readFields(BlockConfig blockConfig, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optString returns "" for an absent key and the text "null" for a JSON null. The
            // check below folds the second case into the first, and each later string field
            // repeats it.
            blockConfig.appId = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 164));
            if (JSONObject.NULL.toString().equals(blockConfig.appId)) {
                blockConfig.appId = "";
            }
            blockConfig.scene = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 176));
            if (JSONObject.NULL.toString().equals(blockConfig.scene)) {
                blockConfig.scene = "";
            }
            blockConfig.pageUrl = jSONObject.optString(Base64DecoderKt.decode(new byte[0], 165));
            if (JSONObject.NULL.toString().equals(blockConfig.pageUrl)) {
                blockConfig.pageUrl = "";
            }
            blockConfig.pageName = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 10));
            if (JSONObject.NULL.toString().equals(blockConfig.pageName)) {
                blockConfig.pageName = "";
            }
            blockConfig.channel = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 164));
            if (JSONObject.NULL.toString().equals(blockConfig.channel)) {
                blockConfig.channel = "";
            }
            blockConfig.deviceId = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 52));
            if (JSONObject.NULL.toString().equals(blockConfig.deviceId)) {
                blockConfig.deviceId = "";
            }
            blockConfig.sessionId = jSONObject.optString(Base64DecoderKt.decode(new byte[0], 236));
            if (JSONObject.NULL.toString().equals(blockConfig.sessionId)) {
                blockConfig.sessionId = "";
            }
        }
    }

    /**
     * A fresh JSONObject is created only when none is passed. Otherwise the keys are added to the
     * caller's object, and that object is returned.
     */
    private static JSONObject writeFields(BlockConfig blockConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The null test runs first, so equals is never called on null. For example, an appId of ""
        // or null adds no key, while "42" adds one.
        if (!(blockConfig.appId == null || blockConfig.appId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 247), blockConfig.appId);
        }
        if (!(blockConfig.scene == null || blockConfig.scene.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decode(new byte[0], 107), blockConfig.scene);
        }
        if (!(blockConfig.pageUrl == null || blockConfig.pageUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 177), blockConfig.pageUrl);
        }
        if (!(blockConfig.pageName == null || blockConfig.pageName.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decode(new byte[0], 104), blockConfig.pageName);
        }
        if (!(blockConfig.channel == null || blockConfig.channel.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 125), blockConfig.channel);
        }
        if (!(blockConfig.deviceId == null || blockConfig.deviceId.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decode(new byte[0], 11), blockConfig.deviceId);
        }
        if (!(blockConfig.sessionId == null || blockConfig.sessionId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 43), blockConfig.sessionId);
        }
        // The returned object may hold no keys at all when every field was null or empty.
        return jSONObject;
    }
}
