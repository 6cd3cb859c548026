/*
 * Converts a result's int code and message string to and from a JSONObject. parseJson and toJson
 * cast the model and delegate to readFields and writeFields.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.adlog.AdLogReporter.ResultInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ResultInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((ResultInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((ResultInfo) jsonModel, jSONObject);
    }

    private static void readFields(ResultInfo resultInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optInt returns 0 when the key is absent or not numeric, so such input reads as code
            // 0.
            resultInfo.code = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 194));
            resultInfo.msg = jSONObject.optString(Base64DecoderKt.decode(new byte[0], 164));
            // The text "null" that optString gives for a JSON null is reset to "".
            if (JSONObject.NULL.toString().equals(resultInfo.msg)) {
                resultInfo.msg = "";
            }
        }
    }

    private static JSONObject writeFields(ResultInfo resultInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A code of 0 is left out, as is a null or empty msg below, so an all-default result gives
        // an empty object.
        if (resultInfo.code != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 98), resultInfo.code);
        }
        if (!(resultInfo.msg == null || resultInfo.msg.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 68), resultInfo.msg);
        }
        return jSONObject;
    }
}
