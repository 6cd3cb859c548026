/*
 * Converts a video model holding one nested interaction model to and from JSON; the nested
 * object's own fields are handled by that model's parseJson when reading and by JsonUtils.putModel
 * when writing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import stringguard.runtime.codec.table.lookup.IndexedStringDecoder;

/**
 * Reads and writes {@link AdMatrixInfo.NeoVideoInfo} as JSON.
 */
public final class NeoVideoInfoConverter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AdMatrixInfo.NeoVideoInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.NeoVideoInfo) model, json);
    }

    private static void parseJson(AdMatrixInfo.NeoVideoInfo neoVideoInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A new nested model is built on every read, replacing any earlier one; optJSONObject
        // yields null when the key is missing or holds a non-object value, and that null is passed
        // on to the nested parser.
        neoVideoInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        neoVideoInfo.interactionInfo.parseJson(json.optJSONObject(IndexedStringDecoder.decode(new byte[]{}, 149)));
    }

    private static JSONObject toJson(AdMatrixInfo.NeoVideoInfo neoVideoInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putModel(json, IndexedStringDecoder.decode(new byte[]{}, 242), neoVideoInfo.interactionInfo);
        return json;
    }
}
