/*
 * Converts a scene-settings model to and from a JSON object: the public interface methods cast the
 * generic model and hand it to private static helpers. Reading copies four boolean and two integer
 * fields by key, taking org.json's defaults of false and 0 when a key is missing or holds the
 * wrong type. Writing adds only fields that are true or non-zero, so an absent key stands for the
 * default value.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.textguard.runtime.codec.StringDecoder;

import org.json.JSONObject;

import stringguard.runtime.codec.table.lookup.IndexedStringDecoder;

/**
 * Reads and writes {@link AdGlobalConfigInfo.NeoScanAggregationSceneInfo} as JSON;
 * false and zero values are left out when writing.
 */
public final class NeoScanAggregationSceneInfoConverter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if the caller passes any other JsonModel type.
        parseJson((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) model, json);
    }

    private static void parseJson(AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo, JSONObject json) {
        // A null object leaves every field of the model as it was instead of resetting it to
        // defaults.
        if (json == null) {
            return;
        }
        neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger = json.optBoolean(StringDecoder.decode(new byte[]{}, 73));
        // optInt gives 0 both for a missing key and for a value it cannot turn into a number, so a
        // zero here cannot be told apart from an absent entry.
        neoScanAggregationSceneInfo.neoCountDownTime = json.optInt(IndexedStringDecoder.decode(new byte[]{}, 41));
        neoScanAggregationSceneInfo.noActionStopCountDown = json.optBoolean(StringDecoder.decode(new byte[]{}, 183));
        neoScanAggregationSceneInfo.noActionTime = json.optInt(IndexedStringDecoder.decode(new byte[]{}, 47));
        neoScanAggregationSceneInfo.guidSwipezShowMore = json.optBoolean(IndexedStringDecoder.decode(new byte[]{}, 94));
        neoScanAggregationSceneInfo.mute = json.optBoolean(IndexedStringDecoder.decode(new byte[]{}, 85));
    }

    private static JSONObject toJson(AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo, JSONObject json) {
        if (json == null) {
            // A null target gets a fresh object, which is returned; otherwise entries are added
            // into the caller's object and that same object is returned.
            json = new JSONObject();
        }
        if (neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger) {
            JsonUtils.putValue(json, IndexedStringDecoder.decode(new byte[]{}, 86), neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger);
        }
        // Example: a count-down time of 0 writes no entry, and an object lacking that key reads
        // the field back as 0.
        if (neoScanAggregationSceneInfo.neoCountDownTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 173), neoScanAggregationSceneInfo.neoCountDownTime);
        }
        if (neoScanAggregationSceneInfo.noActionStopCountDown) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 17), neoScanAggregationSceneInfo.noActionStopCountDown);
        }
        if (neoScanAggregationSceneInfo.noActionTime != 0) {
            JsonUtils.putValue(json, IndexedStringDecoder.decode(new byte[]{}, 178), neoScanAggregationSceneInfo.noActionTime);
        }
        if (neoScanAggregationSceneInfo.guidSwipezShowMore) {
            JsonUtils.putValue(json, IndexedStringDecoder.decode(new byte[]{}, 105), neoScanAggregationSceneInfo.guidSwipezShowMore);
        }
        if (neoScanAggregationSceneInfo.mute) {
            JsonUtils.putValue(json, IndexedStringDecoder.decode(new byte[]{}, 7), neoScanAggregationSceneInfo.mute);
        }
        return json;
    }
}
