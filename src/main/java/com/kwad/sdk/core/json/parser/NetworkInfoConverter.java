/*
 * Converts a network-record model to and from JSON through private static helpers behind the
 * cast-and-delegate interface methods. Reading fills three strings and two integers, and any
 * string that org.json returns as the text null becomes empty. Writing skips null or empty strings
 * and zero integers, so an absent key stands for an empty string or 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.network.NetworkInfo2;
import com.kwad.sdk.utils.JsonUtils;
import com.textguard.runtime.codec.StringDecoder;

import org.json.JSONObject;

import stringguard.runtime.codec.table.lookup.IndexedStringDecoder;

/**
 * Reads and writes {@link NetworkInfo2} as JSON; a JSON null string is read as empty,
 * and empty or zero values are left out when writing.
 */
public final class NetworkInfoConverter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((NetworkInfo2) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((NetworkInfo2) model, json);
    }

    private static void parseJson(NetworkInfo2 networkInfo, JSONObject json) {
        // With no input object the model keeps whatever values it already had.
        if (json == null) {
            return;
        }
        networkInfo.url = json.optString(StringDecoder.decode(new byte[]{}, 131));
        // optString returns the text null for a JSON null value, which equals
        // JSONObject.NULL.toString(); this check turns it into an empty string, so a real string
        // value of null also ends up empty.
        if (JSONObject.NULL.toString().equals(networkInfo.url)) {
            networkInfo.url = "";
        }
        networkInfo.host = json.optString(IndexedStringDecoder.decode(new byte[]{}, 136));
        if (JSONObject.NULL.toString().equals(networkInfo.host)) {
            networkInfo.host = "";
        }
        // A missing or non-numeric code reads as 0, the same value the writer leaves out.
        networkInfo.httpCode = json.optInt(IndexedStringDecoder.decode(new byte[]{}, 60));
        networkInfo.extraText = json.optString(IndexedStringDecoder.decode(new byte[]{}, 252));
        if (JSONObject.NULL.toString().equals(networkInfo.extraText)) {
            networkInfo.extraText = "";
        }
        networkInfo.extraCode = json.optInt(IndexedStringDecoder.decode(new byte[]{}, 4));
    }

    private static JSONObject toJson(NetworkInfo2 networkInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The null check keeps a null string from being passed on, and the empty check leaves out
        // the value that reading already produces for an absent key.
        if (networkInfo.url != null && !networkInfo.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 159), networkInfo.url);
        }
        if (networkInfo.host != null && !networkInfo.host.equals("")) {
            JsonUtils.putValue(json, IndexedStringDecoder.decode(new byte[]{}, 112), networkInfo.host);
        }
        if (networkInfo.httpCode != 0) {
            JsonUtils.putValue(json, IndexedStringDecoder.decode(new byte[]{}, 212), networkInfo.httpCode);
        }
        if (networkInfo.extraText != null && !networkInfo.extraText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 120), networkInfo.extraText);
        }
        if (networkInfo.extraCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 131), networkInfo.extraCode);
        }
        return json;
    }
}
