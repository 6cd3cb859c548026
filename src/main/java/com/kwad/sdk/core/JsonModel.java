package com.kwad.sdk.core;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * A model read from and written to JSON.
 */
public interface JsonModel {
    void parseJson(@Nullable JSONObject json);

    JSONObject toJson();
}
