/*
 * Converts the single name string of InfoHandler.NameData to and from a JSONObject by casting the
 * generic model and passing it to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.strings.runtime.decoder.StringDecoder;

import com.app.codec.bytes.ByteStringDecoder;
import com.kwad.components.ad.reward.jshandler.InfoHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NameJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((InfoHandler.NameData) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonFields((InfoHandler.NameData) model, json);
    }

    private static void parseFields(InfoHandler.NameData data, JSONObject json) {
        if (json == null) {
            return;
        }
        data.name = json.optString(ByteStringDecoder.decode(new byte[]{}, 88));
        // A JSON null reads back as the text "null" from optString and is turned into an empty
        // string, the same value a missing key gives.
        if (JSONObject.NULL.toString().equals(data.name)) {
            data.name = "";
        }
    }

    private static JSONObject toJsonFields(InfoHandler.NameData data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null or empty names are left out, so a NameData without a name serializes to an empty
        // object.
        if (data.name != null && !data.name.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 200), data.name);
        }
        return json;
    }
}
