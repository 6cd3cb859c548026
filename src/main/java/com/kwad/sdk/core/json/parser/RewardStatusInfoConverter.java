/*
 * Converts a status holder with one integer field to and from JSON; the interface methods cast the
 * model and pass it to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.jshandler.StatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import stringguard.runtime.codec.table.lookup.IndexedStringDecoder;

/**
 * Reads and writes {@link StatusHandler.StatusData} as JSON; a zero status is left out when writing.
 */
public final class RewardStatusInfoConverter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((StatusHandler.StatusData) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((StatusHandler.StatusData) model, json);
    }

    private static void parseJson(StatusHandler.StatusData statusData, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric value reads as 0.
        statusData.status = json.optInt(IndexedStringDecoder.decode(new byte[]{}, 198));
    }

    private static JSONObject toJson(StatusHandler.StatusData statusData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is left out, so an object with no status key reads back as 0 through optInt's
        // default; any other value, negative ones included, is written.
        if (statusData.status != 0) {
            JsonUtils.putValue(json, IndexedStringDecoder.decode(new byte[]{}, 52), statusData.status);
        }
        return json;
    }
}
