/*
 * Gives every model parseJson and toJson, which hand field mapping to the JsonConverter that
 * JsonConverterRegistry returns for the runtime class. Each method then calls an empty hook that
 * subclasses can override.
 */
package com.kwad.sdk.core.response.json;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.json.JsonConverterRegistry;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A model whose fields are read and written by the converter registered for its class.
 */
public abstract class BaseJsonModel implements JsonModel, Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public void parseJson(@Nullable JSONObject json) {
        // A null object returns at once, so neither the converter nor afterParseJson runs.
        if (json == null) {
            return;
        }
        JsonConverter converter = JsonConverterRegistry.get(getClass());
        if (converter != null) {
            converter.parseJson(this, json);
        }
        afterParseJson(json);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonConverter converter = JsonConverterRegistry.get(getClass());
        if (converter != null) {
            // The converter's return value replaces json, so the hook and the caller see whatever
            // object it hands back.
            json = converter.toJson(this, json);
        }
        afterToJson(json);
        return json;
    }

    public void afterParseJson(@Nullable JSONObject json) {
    }

    public void afterToJson(JSONObject json) {
    }
}
