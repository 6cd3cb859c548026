/*
 * Converts a draw-ad load record between its DrawAdLoadInfo model and a flat JSONObject of ints,
 * longs and strings. The JsonConverter entry points cast the generic model and pass it to two
 * static helpers. parseFields reads each key with the org.json opt getters, and buildJson writes
 * back only the fields that differ from their default. A missing key parses to 0 or an empty
 * string, and such values are skipped on output, so a field left at its default produces no key on
 * a round trip.
 */
package com.kwad.sdk.core.json.parser;

import strings.codec.secondary.runtime.impl.SecondaryStringDecoder;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.components.ad.draw.model.DrawAdLoadInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DrawAdLoadInfoParser implements JsonConverter {
    /**
     * The cast is unchecked, so passing any other JsonModel type throws ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        parseFields((DrawAdLoadInfo) object, json);
    }

    /**
     * Fills and returns the caller's json, or a new object when it is null.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {

        return buildJson((DrawAdLoadInfo) model, json);

    }

    /**
     * Mutates sdkInfo in place. With a null jsonObject every field keeps its previous value,
     * whereas a present object without a key resets that field to 0, 0L or an empty string.
     */
    private static void parseFields(DrawAdLoadInfo sdkInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // optInt yields 0 for a missing or non-numeric value, so status then reads as 0.
        sdkInfo.status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 107));
        sdkInfo.methodName = jsonObject.optString(SecondaryStringDecoder.decode(new byte[]{}, 206));
        // optString turns a JSON null into the text null, which equals JSONObject.NULL.toString().
        // That text is mapped to an empty string so callers never see the placeholder.
        if (JSONObject.NULL.toString().equals(sdkInfo.methodName)) {
            sdkInfo.methodName = "";
        }
        sdkInfo.materialType = jsonObject.optInt(SecondaryStringDecoder.decode(new byte[]{}, 137));
        sdkInfo.materialUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 209));
        if (JSONObject.NULL.toString().equals(sdkInfo.materialUrl)) {
            sdkInfo.materialUrl = "";
        }
        sdkInfo.adNum = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 13));
        // The time fields use optLong, so values beyond int range are kept whole.
        sdkInfo.loadTime = jsonObject.optLong(SecondaryStringDecoder.decode(new byte[]{}, 94));
        sdkInfo.renderTime = jsonObject.optLong(SecondaryStringDecoder.decode(new byte[]{}, 125));
        sdkInfo.extraTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 147));
        sdkInfo.renderType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 24));
        sdkInfo.extraType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 217));
        sdkInfo.adStyle = jsonObject.optInt(SecondaryStringDecoder.decode(new byte[]{}, 109));
    }

    /**
     * Zero numbers and null or empty strings are omitted. For example, status 0 with adNum 3
     * writes only the adNum key, and parsing that output gives status 0 again.
     */
    private static JSONObject buildJson(DrawAdLoadInfo sdkInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (sdkInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 2), sdkInfo.status);
        }
        // The null check comes first so equals is never called on a null string.
        if (sdkInfo.methodName != null && !sdkInfo.methodName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 138), sdkInfo.methodName);
        }
        if (sdkInfo.materialType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 171), sdkInfo.materialType);
        }
        if (sdkInfo.materialUrl != null && !sdkInfo.materialUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 71), sdkInfo.materialUrl);
        }
        if (sdkInfo.adNum != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 47), sdkInfo.adNum);
        }
        if (sdkInfo.loadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 61), sdkInfo.loadTime);
        }
        if (sdkInfo.renderTime != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 195), sdkInfo.renderTime);
        }
        if (sdkInfo.extraTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 30), sdkInfo.extraTime);
        }
        if (sdkInfo.renderType != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 109), sdkInfo.renderType);
        }
        if (sdkInfo.extraType != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 83), sdkInfo.extraType);
        }
        if (sdkInfo.adStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 58), sdkInfo.adStyle);
        }
        return json;
    }
}
