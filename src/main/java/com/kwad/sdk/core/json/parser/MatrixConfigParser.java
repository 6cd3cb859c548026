/*
 * Converts a MatrixConfig to and from a JSONObject: a version number, three string lists and a
 * nested ReflectNode. readFields rebuilds every list and the node from scratch. writeFields always
 * hands all of them to JsonUtils, and only version is subject to a zero check.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.reflect.MatrixConfig;
import com.kwad.sdk.reflect.ReflectNode;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MatrixConfigParser implements JsonConverter {
    private static void readFields(MatrixConfig matrixConfig, JSONObject json) {
        if (json == null) {
            return;
        }
        matrixConfig.version = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 156));
        // Each list is replaced with a new ArrayList before reading, so a missing array leaves an
        // empty list rather than the previous contents or null.
        matrixConfig.whiteList = new ArrayList();
        JSONArray whiteListArray = json.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101));
        if (whiteListArray != null) {
            for (int i = 0; i < whiteListArray.length(); i++) {
                // Every element is cast to String, so a number or JSON null in the array throws
                // ClassCastException and stops the parse partway, with earlier fields already set.
                matrixConfig.whiteList.add((String) whiteListArray.opt(i));
            }
        }
        // A new ReflectNode receives the nested object. optJSONObject gives null when the key is
        // missing or its value is not an object, and that null is passed straight to
        // ReflectNode.parseJson.
        matrixConfig.reflectNode = new ReflectNode();
        matrixConfig.reflectNode.parseJson(json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177)));
        matrixConfig.blackList = new ArrayList();
        JSONArray blackListArray = json.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81));
        if (blackListArray != null) {
            for (int i = 0; i < blackListArray.length(); i++) {
                matrixConfig.blackList.add((String) blackListArray.opt(i));
            }
        }
        matrixConfig.extraList = new ArrayList();
        JSONArray extraListArray = json.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 168));
        if (extraListArray != null) {
            for (int i = 0; i < extraListArray.length(); i++) {
                matrixConfig.extraList.add((String) extraListArray.opt(i));
            }
        }
    }

    private static JSONObject writeFields(MatrixConfig matrixConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int version = matrixConfig.version;
        // version is skipped at 0 to match optInt's default on read.
        if (version != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179), version);
        }
        // The lists and the node are passed to JsonUtils with no null or empty check of their own.
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205), matrixConfig.whiteList);
        // putJsonModel is used here because reflectNode is a JsonModel, while the lists go through
        // putValue.
        JsonUtils.putJsonModel(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), matrixConfig.reflectNode);
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 92), matrixConfig.blackList);
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 141), matrixConfig.extraList);
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject json) {
        // Throws ClassCastException if model is not a MatrixConfig.
        readFields((MatrixConfig) model, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((MatrixConfig) model, json);
    }
}
