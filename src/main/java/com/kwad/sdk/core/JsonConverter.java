package com.kwad.sdk.core;

import org.json.JSONObject;

/**
 * Reads one model type's fields from JSON and writes them back.
 */
public interface JsonConverter {
    void parseJson(JsonModel model, JSONObject json);

    JSONObject toJson(JsonModel model, JSONObject json);
}
