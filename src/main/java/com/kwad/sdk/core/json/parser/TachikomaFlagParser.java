/*
 * Converts a flag model with a boolean and an int to and from a JSONObject. parseJson and toJson
 * only cast the model and hand it to readFields and writeFields.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64Decoder;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaFlagParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((com.kwad.components.core.webview.tachikoma.handler.FlagHandler.FlagData) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((com.kwad.components.core.webview.tachikoma.handler.FlagHandler.FlagData) jsonModel, json);
    }

    private static void readFields(com.kwad.components.core.webview.tachikoma.handler.FlagHandler.FlagData data, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean yields false for a missing key, or for a value that is neither a boolean nor
        // the string "true" or "false", so flag is reset in those cases.
        data.flag = json.optBoolean(StringDecoder.decode(new byte[]{}, 226));
        data.code = json.optInt(Base64Decoder.decodeAndDecrypt(new byte[]{}, 50));
    }

    private static JSONObject writeFields(com.kwad.components.core.webview.tachikoma.handler.FlagHandler.FlagData data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only a true flag is written, and code only when non-zero, so a model with flag false and
        // code 0 adds no keys. The caller's json, or a new one if it is null, is returned.
        if (data.flag) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 157), data.flag);
        }
        if (data.code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 41), data.code);
        }
        return json;
    }
}
