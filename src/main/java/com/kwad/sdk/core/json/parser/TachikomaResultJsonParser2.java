/*
 * Converts ResultStatusInfo, which holds a result type, a result code, an error code and an error
 * reason, between the model and a JSONObject. parseJson and toJson cast the generic model and
 * delegate to static helpers. Reading turns absent or JSON-null text into empty strings and absent
 * numbers into 0. Writing skips null or empty strings and zero codes, so a fresh object carries
 * only the fields that were set.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.ResultStatusInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaResultJsonParser2 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((ResultStatusInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((ResultStatusInfo) jsonModel, json);
    }

    private static void parseFields(ResultStatusInfo resultStatusInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        resultStatusInfo.resultType = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 196));
        // optString renders a JSON null as the text "null", so {key: null} becomes "" here; a real
        // string "null" is cleared the same way.
        if (JSONObject.NULL.toString().equals(resultStatusInfo.resultType)) {
            resultStatusInfo.resultType = "";
        }
        resultStatusInfo.errorCode = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 81));
        resultStatusInfo.errorReason = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 21));
        if (JSONObject.NULL.toString().equals(resultStatusInfo.errorReason)) {
            resultStatusInfo.errorReason = "";
        }
        resultStatusInfo.resultCode = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 1));
    }

    /**
     * Writes into the caller's object when one is given, otherwise into a new one; this code
     * touches no other keys already in the object.
     */
    private static JSONObject toJson(ResultStatusInfo resultStatusInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String resultType = resultStatusInfo.resultType;
        if (resultType != null && !resultType.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 79), resultStatusInfo.resultType);
        }
        // A code of 0 cannot be told apart from an absent one and is not written, but negative
        // codes are.
        if (resultStatusInfo.errorCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 191), resultStatusInfo.errorCode);
        }
        String errorReason = resultStatusInfo.errorReason;
        if (errorReason != null && !errorReason.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 227), resultStatusInfo.errorReason);
        }
        if (resultStatusInfo.resultCode != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[0], 131), resultStatusInfo.resultCode);
        }
        return json;
    }
}
