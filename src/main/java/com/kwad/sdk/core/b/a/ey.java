/*
 * Moves a string key and an int value between com.kwad.sdk.report.model.ItemConfigEntry and a
 * JSONObject. Reading turns a missing or JSON-null string into an empty string and a missing int
 * into 0. Writing leaves out empty strings and zero values, so both directions treat "" and 0 as
 * absent.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class ey implements JsonConverter {
    private static void a(com.kwad.sdk.report.model.ItemConfigEntry itemConfigEntry, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString gives an empty string for a missing key, so a parse from a non-null source
        // never leaves key null.
        itemConfigEntry.key = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 202));
        // optString returns the text "null" for a JSON null
        if (JSONObject.NULL.toString().equals(itemConfigEntry.key)) {
            // A stored text value of exactly "null" is also turned into an empty string, because
            // this check cannot tell it apart from JSON null.
            itemConfigEntry.key = "";
        }
        itemConfigEntry.value = jsonObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0));
    }

    private static JSONObject b(com.kwad.sdk.report.model.ItemConfigEntry itemConfigEntry, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Null and empty keys are both skipped; for example, key "" produces no entry while key
        // "a" does.
        if (!(itemConfigEntry.key == null || itemConfigEntry.key.equals(""))) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225), itemConfigEntry.key);
        }
        // A value of 0 is omitted; negative numbers are still written because only zero is tested.
        if (itemConfigEntry.value != 0) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174), itemConfigEntry.value);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel json, JSONObject parse) {
        a((com.kwad.sdk.report.model.ItemConfigEntry) json, parse);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject to) {
        return b((com.kwad.sdk.report.model.ItemConfigEntry) object, to);
    }
}
