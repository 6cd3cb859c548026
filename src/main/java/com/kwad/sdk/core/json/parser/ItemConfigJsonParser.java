/*
 * Converts a ReportPayload to and from a JSONObject through the JsonConverter interface. parseJson
 * casts the model and fills its total and its items list from the object. toJson writes both back
 * into the object it is given, or into a new one when that is null. Each array element becomes an
 * ItemConfigEntry that parses its own JSON, so nested entries are read by that class, not here.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.report.model.ItemConfigEntry;
import com.kwad.sdk.report.model.ReportPayload;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemConfigJsonParser implements JsonConverter {
    /**
     * Leaves the payload unchanged when the input is null; otherwise a missing total reads as 0
     * through optInt.
     */
    private static void readItemConfig(
            ReportPayload reportPayload, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        reportPayload.total =
                jSONObject.optInt(StringDecoder.decode(new byte[]{}, 152));
        // The list is replaced with a new empty one before the array is read, so a missing or
        // non-array value leaves an empty list rather than null, and earlier entries are dropped.
        reportPayload.items = new ArrayList<>();
        JSONArray optJSONArray =
                jSONObject.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 97));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                ItemConfigEntry itemConfigEntry = new ItemConfigEntry();
                // optJSONObject returns null for an element that is not an object, but an entry is
                // still added for it, so the list gets one entry per array element.
                itemConfigEntry.parseJson(optJSONArray.optJSONObject(i));
                reportPayload.items.add(itemConfigEntry);
            }
        }
    }

    private static JSONObject writeItemConfig(
            ReportPayload reportPayload, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A total of 0 is left out, which matches the 0 that optInt gives back for a missing key,
        // so a round trip keeps the value.
        if (reportPayload.total != 0) {
            JsonUtils.putValue(
                    jSONObject, StringDecoder.decode(new byte[]{}, 211),
                    reportPayload.total);
        }
        // The items list is written without a check, even when empty; how a list is stored is up
        // to JsonUtils.putValue.
        JsonUtils.putValue(
                jSONObject,
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238),
                reportPayload.items);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readItemConfig((ReportPayload) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeItemConfig((ReportPayload) jsonModel, jSONObject);
    }
}
