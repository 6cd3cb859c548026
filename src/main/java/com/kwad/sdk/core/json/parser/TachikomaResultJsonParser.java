/*
 * Moves a ResultHandler2.ResultInfo, made of an int status, an int error code and an error
 * message, between the model and a JSONObject. parseJson and toJson cast the generic model and
 * hand it to static helpers. Parsing a null object leaves the model as it was, and writing into a
 * null object creates a new one.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.util.text.codec.StringDecoder;
import com.kwad.components.core.webview.tachikoma.handler.ResultHandler2;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaResultJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((ResultHandler2.ResultInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((ResultHandler2.ResultInfo) jsonModel, json);
    }

    private static void parseFields(ResultHandler2.ResultInfo resultInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 for an absent or non-numeric key, so a missing status or code becomes 0.
        resultInfo.status = json.optInt(StringDecoder.decode(new byte[]{}, 206));
        resultInfo.errorCode = json.optInt(Base64DecoderKt.decode(new byte[]{}, 142));
        resultInfo.errorMsg = json.optString(Base64DecoderKt.decode(new byte[]{}, 120));
        // A JSON null comes back from optString as the text "null". It is replaced with "", so
        // after parsing the message never holds that literal word.
        if (JSONObject.NULL.toString().equals(resultInfo.errorMsg)) {
            resultInfo.errorMsg = "";
        }
    }

    private static JSONObject writeFields(ResultHandler2.ResultInfo resultInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero codes and null or empty messages are skipped, so only set values reach the output.
        if (resultInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 208), resultInfo.status);
        }
        if (resultInfo.errorCode != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 145), resultInfo.errorCode);
        }
        String errorMsg = resultInfo.errorMsg;
        if (errorMsg != null && !errorMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 19), resultInfo.errorMsg);
        }
        return json;
    }
}
