/*
 * Maps a ConfigSource to and from JSON. parseJson reads a switch value, a byte count and a sample
 * rate as scalars, and four arrays into a string list and lists of ExtraInfo, ReflectNode and
 * MatrixConfig objects. toJson writes the same fields back. Nested objects are parsed by their own
 * parseJson, so this class only walks the arrays. On write, scalar fields equal to zero are
 * skipped and the four lists are written without a check; a null input leaves the model untouched,
 * and a null target is replaced by a new JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.matrix.ConfigSource;
import com.kwad.sdk.matrix.config.ExtraInfo;
import com.kwad.sdk.reflect.MatrixConfig;
import com.kwad.sdk.reflect.ReflectNode;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OfflineConfigJsonParser implements JsonConverter {
    private static void readOfflineConfig(
            ConfigSource configSource, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optLong yields 0 for a missing or non-numeric value.
        configSource.funcSwitch =
                jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192));
        // Each list is reset to a fresh empty list before its array is read, so a missing array
        // yields an empty list and old contents are not kept.
        configSource.stringList = new ArrayList<>();
        JSONArray optJSONArray =
                jSONObject.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // opt hands back the raw element without conversion, so the cast expects every
                // element to already be a string.
                configSource.stringList.add(
                        (String) optJSONArray.opt(i));
            }
        }
        configSource.extraInfoList = new ArrayList<>();
        JSONArray optJSONArray2 =
                jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 227));
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                ExtraInfo extraInfo = new ExtraInfo();
                // A non-object element gives null from optJSONObject, yet an ExtraInfo is still
                // appended, so the list length equals the array length.
                extraInfo.parseJson(optJSONArray2.optJSONObject(i2));
                configSource.extraInfoList.add(extraInfo);
            }
        }
        configSource.byteCount =
                jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203));
        // optDouble gives NaN, not 0, when the key is missing, so an absent rate does not come
        // back as the zero that the writer skips.
        configSource.sampleRate =
                jSONObject.optDouble(StringDecoder.decode(new byte[]{}, 156));
        configSource.reflectNodeList = new ArrayList<>();
        JSONArray optJSONArray3 =
                jSONObject.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149));
        if (optJSONArray3 != null) {
            for (int i3 = 0; i3 < optJSONArray3.length(); i3++) {
                ReflectNode reflectNode = new ReflectNode();
                reflectNode.parseJson(optJSONArray3.optJSONObject(i3));
                configSource.reflectNodeList.add(reflectNode);
            }
        }
        configSource.matrixConfigList = new ArrayList<>();
        JSONArray optJSONArray4 =
                jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 60));
        if (optJSONArray4 != null) {
            for (int i4 = 0; i4 < optJSONArray4.length(); i4++) {
                MatrixConfig matrixConfig = new MatrixConfig();
                matrixConfig.parseJson(optJSONArray4.optJSONObject(i4));
                configSource.matrixConfigList.add(matrixConfig);
            }
        }
    }

    private static JSONObject writeOfflineConfig(
            ConfigSource configSource, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero scalars are omitted, matching what optLong returns for missing keys.
        if (configSource.funcSwitch != 0) {
            JsonUtils.putValue(
                    jSONObject,
                    StringDecoder.decode(new byte[]{}, 155),
                    configSource.funcSwitch);
        }
        // The lists are written without a null or emptiness check.
        JsonUtils.putValue(
                jSONObject,
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34),
                configSource.stringList);
        JsonUtils.putValue(
                jSONObject,
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73),
                configSource.extraInfoList);
        if (configSource.byteCount != 0) {
            JsonUtils.putValue(
                    jSONObject, StringDecoder.decode(new byte[]{}, 112), configSource.byteCount);
        }
        // Exact comparison with 0.0d: only a rate of exactly zero is skipped, so a value such as
        // 0.0001 is still written.
        if (configSource.sampleRate != 0.0d) {
            JsonUtils.putValue(
                    jSONObject,
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232),
                    configSource.sampleRate);
        }
        JsonUtils.putValue(
                jSONObject,
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52),
                configSource.reflectNodeList);
        JsonUtils.putValue(
                jSONObject, StringDecoder.decode(new byte[]{}, 9), configSource.matrixConfigList);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readOfflineConfig((ConfigSource) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeOfflineConfig((ConfigSource) jsonModel, jSONObject);
    }
}
