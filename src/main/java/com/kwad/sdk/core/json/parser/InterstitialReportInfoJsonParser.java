/*
 * Maps an InterstitialReportInfo to and from a JSONObject via the JsonConverter interface. The
 * public overrides cast the model and hand it to two private static methods. Parsing fills twenty
 * report fields, covering status and type codes, load, render and download timings and sizes, a
 * creative id, video details, A/B parameters, click data and a visible percentage. Each key is
 * produced at run time by a decoder call. Serializing writes a field only when it differs from its
 * default, so the output holds only fields that were set.
 */
package com.kwad.sdk.core.json.parser;

import textcodec.runtime.strings.bytes.decoding.ByteStringDecoder;

import com.strings.runtime.decoding.StringDecoder;
import com.kwad.components.ad.interstitial.report.InterstitialReportInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Holds no state and both helpers are static, so one instance can serve any number of models.
 */
public final class InterstitialReportInfoJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJson((InterstitialReportInfo) model, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonObject((InterstitialReportInfo) model, jsonObject);
    }

    /**
     * Overwrites every mapped field on the given model. A field whose key is absent gets the 0
     * default of optInt or optLong instead of keeping its earlier value.
     */
    private static void parseJson(InterstitialReportInfo interstitialReportInfo, JSONObject jsonObject) {
        // A null object leaves the model untouched instead of resetting its fields.
        if (jsonObject == null) {
            return;
        }
        // Keys come from decoder calls made on each invocation rather than from constants, so
        // every parse runs twenty decodes.
        interstitialReportInfo.status = jsonObject.optInt(ByteStringDecoder.decode(new byte[]{}, 103));
        interstitialReportInfo.type = jsonObject.optInt(ByteStringDecoder.decode(new byte[]{}, 166));
        interstitialReportInfo.loadDataTime = jsonObject.optLong(ByteStringDecoder.decode(new byte[]{}, 140));
        interstitialReportInfo.renderDuration = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 238));
        interstitialReportInfo.renderType = jsonObject.optInt(ByteStringDecoder.decode(new byte[]{}, 60));
        interstitialReportInfo.expectedRenderType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 74));
        interstitialReportInfo.materialType = jsonObject.optInt(ByteStringDecoder.decode(new byte[]{}, 202));
        interstitialReportInfo.downloadDuration = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 120));
        interstitialReportInfo.downloadType = jsonObject.optInt(ByteStringDecoder.decode(new byte[]{}, 164));
        interstitialReportInfo.downloadSize = jsonObject.optLong(ByteStringDecoder.decode(new byte[]{}, 65));
        interstitialReportInfo.creativeId = jsonObject.optLong(ByteStringDecoder.decode(new byte[]{}, 140));
        interstitialReportInfo.videoUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 71));
        // optString returns a JSON null value as the four-character text "null". Here it is
        // normalised to "" so callers can test for emptiness with a single check.
        if (JSONObject.NULL.toString().equals(interstitialReportInfo.videoUrl)) {
            interstitialReportInfo.videoUrl = "";
        }
        interstitialReportInfo.videoDuration = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 110));
        interstitialReportInfo.playStartedDuration = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 179));
        interstitialReportInfo.abParams = jsonObject.optString(ByteStringDecoder.decode(new byte[]{}, 114));
        if (JSONObject.NULL.toString().equals(interstitialReportInfo.abParams)) {
            interstitialReportInfo.abParams = "";
        }
        // actionType through itemClickType are read as long values with optLong. An int or a
        // numeric string in the JSON is coerced, and a value that cannot be parsed yields 0.
        interstitialReportInfo.actionType = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 136));
        interstitialReportInfo.callbackType = jsonObject.optLong(ByteStringDecoder.decode(new byte[]{}, 247));
        interstitialReportInfo.clickSceneType = jsonObject.optLong(ByteStringDecoder.decode(new byte[]{}, 99));
        interstitialReportInfo.itemClickType = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 98));
        // optDouble returns NaN, not 0, when the key is missing or its value cannot be read as a
        // number.
        interstitialReportInfo.visiblePercent = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, 71));
    }

    /**
     * Writes into the caller's object when one is given, so one JSONObject can collect fields from
     * several converters. A null argument gets a fresh object, so the return value is never null.
     */
    private static JSONObject toJsonObject(InterstitialReportInfo interstitialReportInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Each guard skips the default value. For example, a status of 0 is not written, and
        // reading that output back with optInt gives status 0 again.
        if (interstitialReportInfo.status != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 3), interstitialReportInfo.status);
        }
        if (interstitialReportInfo.type != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 114), interstitialReportInfo.type);
        }
        if (interstitialReportInfo.loadDataTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 40), interstitialReportInfo.loadDataTime);
        }
        if (interstitialReportInfo.renderDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 192), interstitialReportInfo.renderDuration);
        }
        if (interstitialReportInfo.renderType != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 111), interstitialReportInfo.renderType);
        }
        if (interstitialReportInfo.expectedRenderType != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 61), interstitialReportInfo.expectedRenderType);
        }
        if (interstitialReportInfo.materialType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 168), interstitialReportInfo.materialType);
        }
        if (interstitialReportInfo.downloadDuration != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 178), interstitialReportInfo.downloadDuration);
        }
        if (interstitialReportInfo.downloadType != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 238), interstitialReportInfo.downloadType);
        }
        if (interstitialReportInfo.downloadSize != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 224), interstitialReportInfo.downloadSize);
        }
        if (interstitialReportInfo.creativeId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 61), interstitialReportInfo.creativeId);
        }
        // Strings are written only when non-null and non-empty. Combined with the "null"
        // normalisation in parsing, an empty URL never appears in the output.
        String videoUrl = interstitialReportInfo.videoUrl;
        if (videoUrl != null && !videoUrl.equals("")) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 76), interstitialReportInfo.videoUrl);
        }
        if (interstitialReportInfo.videoDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 77), interstitialReportInfo.videoDuration);
        }
        if (interstitialReportInfo.playStartedDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 110), interstitialReportInfo.playStartedDuration);
        }
        String abParams = interstitialReportInfo.abParams;
        if (abParams != null && !abParams.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 19), interstitialReportInfo.abParams);
        }
        if (interstitialReportInfo.actionType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 201), interstitialReportInfo.actionType);
        }
        if (interstitialReportInfo.callbackType != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 199), interstitialReportInfo.callbackType);
        }
        if (interstitialReportInfo.clickSceneType != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 140), interstitialReportInfo.clickSceneType);
        }
        if (interstitialReportInfo.itemClickType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 206), interstitialReportInfo.itemClickType);
        }
        // The double comparison is exact, so a percentage of exactly 0.0 is dropped while any
        // non-zero value, however small, is kept.
        if (interstitialReportInfo.visiblePercent != 0.0d) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 25), interstitialReportInfo.visiblePercent);
        }
        return jsonObject;
    }
}
