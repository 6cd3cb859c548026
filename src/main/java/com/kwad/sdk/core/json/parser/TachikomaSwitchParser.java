/*
 * Converts a switch model with one boolean, enabled, to and from a JSONObject by casting the model
 * and delegating to readFields and writeFields.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64Decoder;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaSwitchParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((com.kwad.components.core.webview.tachikoma.action.SwitchData) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((com.kwad.components.core.webview.tachikoma.action.SwitchData) jsonModel, json);
    }

    private static void readFields(com.kwad.components.core.webview.tachikoma.action.SwitchData data, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key or an unparseable value sets enabled to false, so an earlier true is lost
        // whenever json lacks the entry.
        data.enabled = json.optBoolean(Base64Decoder.decodeAndDecrypt(new byte[]{}, 157));
    }

    private static JSONObject writeFields(com.kwad.components.core.webview.tachikoma.action.SwitchData data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // false is never written, so a disabled switch produces no key, and it reads back as false
        // through optBoolean's default.
        if (data.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 100), data.enabled);
        }
        return json;
    }
}
