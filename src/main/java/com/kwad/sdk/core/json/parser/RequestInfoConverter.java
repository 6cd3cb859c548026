/*
 * Converts a request model with two strings and two integers to and from JSON, using the same
 * cast-and-delegate pattern as the other converters. Reading maps the JSON null text to an empty
 * string; writing leaves out null or empty strings and zero integers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.RequestInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.textguard.runtime.codec.StringDecoder;

import org.json.JSONObject;

import stringguard.runtime.codec.table.lookup.IndexedStringDecoder;

/**
 * Reads and writes {@link RequestInfo} as JSON; a JSON null string is read as empty,
 * and empty or zero values are left out when writing.
 */
public final class RequestInfoConverter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((RequestInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((RequestInfo) model, json);
    }

    private static void parseJson(RequestInfo requestInfo, JSONObject json) {
        // A null object returns at once, so the model's fields stay as they were.
        if (json == null) {
            return;
        }
        requestInfo.primaryText = json.optString(StringDecoder.decode(new byte[]{}, 200));
        // Example: a JSON null under the first text key comes back from optString as the
        // four-letter text null, and this check stores an empty string instead.
        if (JSONObject.NULL.toString().equals(requestInfo.primaryText)) {
            requestInfo.primaryText = "";
        }
        requestInfo.secondaryText = json.optString(StringDecoder.decode(new byte[]{}, 205));
        if (JSONObject.NULL.toString().equals(requestInfo.secondaryText)) {
            requestInfo.secondaryText = "";
        }
        requestInfo.primaryNumber = json.optInt(IndexedStringDecoder.decode(new byte[]{}, 30));
        requestInfo.secondaryNumber = json.optInt(IndexedStringDecoder.decode(new byte[]{}, 101));
    }

    private static JSONObject toJson(RequestInfo requestInfo, JSONObject json) {
        if (json == null) {
            // When no object is passed in, a new one is built and returned; otherwise the caller's
            // object is filled and returned.
            json = new JSONObject();
        }
        if (requestInfo.primaryText != null && !requestInfo.primaryText.equals("")) {
            JsonUtils.putValue(json, IndexedStringDecoder.decode(new byte[]{}, 87), requestInfo.primaryText);
        }
        if (requestInfo.secondaryText != null && !requestInfo.secondaryText.equals("")) {
            JsonUtils.putValue(json, IndexedStringDecoder.decode(new byte[]{}, 166), requestInfo.secondaryText);
        }
        // Example: a primaryNumber of 0 writes no entry, and an object lacking that key reads the
        // field back as 0 through optInt's default.
        if (requestInfo.primaryNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 49), requestInfo.primaryNumber);
        }
        if (requestInfo.secondaryNumber != 0) {
            JsonUtils.putValue(json, IndexedStringDecoder.decode(new byte[]{}, 232), requestInfo.secondaryNumber);
        }
        return json;
    }
}
