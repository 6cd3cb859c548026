/*
 * Converts a count model with one int field to and from a JSONObject by casting it in parseJson
 * and toJson and delegating to readFields and writeFields.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaCountParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((com.kwad.components.core.webview.tachikoma.action.CountData) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((com.kwad.components.core.webview.tachikoma.action.CountData) jsonModel, json);
    }

    private static void readFields(com.kwad.components.core.webview.tachikoma.action.CountData data, JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback for a missing key is parsed from a decoded string with new Integer. That
        // string must hold a valid int, or each read of a non-null json throws
        // NumberFormatException.
        data.count = json.optInt(StringDecoder.decode(new byte[]{}, 62), new Integer(StringDecoder.decode(new byte[]{}, 2)).intValue());
    }

    private static JSONObject writeFields(com.kwad.components.core.webview.tachikoma.action.CountData data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // No zero check is made here, so the count key is written even when count is 0 and is
        // present in every output.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 8), data.count);
        return json;
    }
}
