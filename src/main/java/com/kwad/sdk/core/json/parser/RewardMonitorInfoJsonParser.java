/*
 * Maps a RewardMonitorInfo to and from JSON. parseJson and toJson cast the generic JsonModel and
 * hand it to two static helpers that walk the same fields in the same order. Each JSON key is
 * produced at run time by a decode call on one of two decoders rather than written as a literal.
 * Reading fills each named field, falling back to the opt* defaults. Writing emits only fields
 * that differ from those defaults.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.StringDecoder;
import com.kwad.components.ad.reward.monitor.RewardMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardMonitorInfoJsonParser implements JsonConverter {
    /**
     * Both entry points cast to RewardMonitorInfo, so any other JsonModel throws
     * ClassCastException. parseJson fills the model in place and returns nothing, while toJson
     * returns the object it wrote into.
     */
    @Override
    public final void parseJson(JsonModel rewardMonitorInfo, JSONObject json) {
        parseRewardMonitorInfo((RewardMonitorInfo) rewardMonitorInfo, json);
    }

    @Override
    public final JSONObject toJson(JsonModel rewardMonitorInfo, JSONObject json) {
        return toRewardMonitorInfoJson((RewardMonitorInfo) rewardMonitorInfo, json);
    }

    /**
     * Returns without touching the model on a null object. Otherwise each field is overwritten,
     * not merged: a key absent from the JSON resets its field to 0, false or an empty string,
     * whatever it held before.
     */
    private static void parseRewardMonitorInfo(RewardMonitorInfo rewardMonitorInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt and optLong give 0 when the key is missing or its value cannot be read as a
        // number. A numeric string is converted, and a fractional value is truncated, so 2.9
        // becomes 2.
        rewardMonitorInfo.loadType = json.optInt(StringDecoder.decode(new byte[]{}, 151));
        rewardMonitorInfo.loadStatus = json.optInt(Base64DecoderKt.decode(new byte[]{}, 188));
        rewardMonitorInfo.adCount = json.optInt(Base64DecoderKt.decode(new byte[]{}, 174));
        // Duration, size, id and interval fields are read with optLong, so values beyond the int
        // range are kept whole.
        rewardMonitorInfo.loadDataDuration = json.optLong(StringDecoder.decode(new byte[]{}, 59));
        rewardMonitorInfo.downloadDuration = json.optLong(Base64DecoderKt.decode(new byte[]{}, 28));
        rewardMonitorInfo.totalDuration = json.optLong(StringDecoder.decode(new byte[]{}, 184));
        rewardMonitorInfo.downloadType = json.optInt(Base64DecoderKt.decode(new byte[]{}, 102));
        rewardMonitorInfo.downloadSize = json.optLong(Base64DecoderKt.decode(new byte[]{}, 34));
        rewardMonitorInfo.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, 233));
        // optString returns an empty string for a missing key but the text "null" for a JSON null,
        // so the next check turns that text into an empty string. A real string value of "null" is
        // cleared the same way. The same pair of steps follows each string field below.
        rewardMonitorInfo.videoUrl = json.optString(StringDecoder.decode(new byte[]{}, 64));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.videoUrl)) {
            rewardMonitorInfo.videoUrl = "";
        }
        rewardMonitorInfo.videoDuration = json.optLong(Base64DecoderKt.decode(new byte[]{}, 219));
        rewardMonitorInfo.dataLoadInterval = json.optLong(Base64DecoderKt.decode(new byte[]{}, 110));
        rewardMonitorInfo.dataDownloadInterval = json.optLong(Base64DecoderKt.decode(new byte[]{}, 95));
        rewardMonitorInfo.adSceneType = json.optInt(StringDecoder.decode(new byte[]{}, 98));
        rewardMonitorInfo.renderDuration = json.optLong(StringDecoder.decode(new byte[]{}, 213));
        rewardMonitorInfo.currentDuration = json.optLong(StringDecoder.decode(new byte[]{}, 160));
        rewardMonitorInfo.pageStatus = json.optInt(Base64DecoderKt.decode(new byte[]{}, 202));
        rewardMonitorInfo.subStage = json.optString(StringDecoder.decode(new byte[]{}, 27));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.subStage)) {
            rewardMonitorInfo.subStage = "";
        }
        rewardMonitorInfo.launchFrom = json.optString(Base64DecoderKt.decode(new byte[]{}, 234));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.launchFrom)) {
            rewardMonitorInfo.launchFrom = "";
        }
        rewardMonitorInfo.rewardType = json.optInt(StringDecoder.decode(new byte[]{}, 34));
        rewardMonitorInfo.taskType = json.optInt(StringDecoder.decode(new byte[]{}, 162));
        rewardMonitorInfo.taskStep = json.optInt(StringDecoder.decode(new byte[]{}, 29));
        rewardMonitorInfo.posId = json.optLong(Base64DecoderKt.decode(new byte[]{}, 141));
        rewardMonitorInfo.materialType = json.optInt(StringDecoder.decode(new byte[]{}, 91));
        rewardMonitorInfo.materialRenderType = json.optString(Base64DecoderKt.decode(new byte[]{}, 113));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.materialRenderType)) {
            rewardMonitorInfo.materialRenderType = "";
        }
        rewardMonitorInfo.operationType = json.optInt(StringDecoder.decode(new byte[]{}, 222));
        rewardMonitorInfo.tkRenderType = json.optInt(StringDecoder.decode(new byte[]{}, 164));
        rewardMonitorInfo.callbackType = json.optString(StringDecoder.decode(new byte[]{}, 194));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.callbackType)) {
            rewardMonitorInfo.callbackType = "";
        }
        // optBoolean defaults to false when the key is missing, and also accepts the strings
        // "true" and "false" in any letter case.
        rewardMonitorInfo.enableRewardLayoutOptimise = json.optBoolean(StringDecoder.decode(new byte[]{}, 44));
        rewardMonitorInfo.enableFullscreenLayoutOptimise = json.optBoolean(StringDecoder.decode(new byte[]{}, 32));
        rewardMonitorInfo.rewardTaskType = json.optInt(StringDecoder.decode(new byte[]{}, 137));
        rewardMonitorInfo.fraudVerifyType = json.optInt(StringDecoder.decode(new byte[]{}, 57));
        rewardMonitorInfo.fraudVerifyCode = json.optInt(StringDecoder.decode(new byte[]{}, 1));
        rewardMonitorInfo.interceptReason = json.optString(StringDecoder.decode(new byte[]{}, 103));
        if (JSONObject.NULL.toString().equals(rewardMonitorInfo.interceptReason)) {
            rewardMonitorInfo.interceptReason = "";
        }
    }

    /**
     * Uses the caller's object when one is given and a new one otherwise. A value equal to what
     * parsing yields for an absent key is left out, so a loadType of 0 adds nothing while 3 is
     * written as 3.
     */
    private static JSONObject toRewardMonitorInfoJson(RewardMonitorInfo rewardMonitorInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each int or long field below is emitted only when non-zero. A negative value such as -1
        // is non-zero and is written.
        int loadType = rewardMonitorInfo.loadType;
        if (loadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 226), loadType);
        }
        int loadStatus = rewardMonitorInfo.loadStatus;
        if (loadStatus != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 114), loadStatus);
        }
        int adCount = rewardMonitorInfo.adCount;
        if (adCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 47), adCount);
        }
        long loadDataDuration = rewardMonitorInfo.loadDataDuration;
        if (loadDataDuration != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 230), loadDataDuration);
        }
        long downloadDuration = rewardMonitorInfo.downloadDuration;
        if (downloadDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 230), downloadDuration);
        }
        long totalDuration = rewardMonitorInfo.totalDuration;
        if (totalDuration != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 12), totalDuration);
        }
        int downloadType = rewardMonitorInfo.downloadType;
        if (downloadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 91), downloadType);
        }
        long downloadSize = rewardMonitorInfo.downloadSize;
        if (downloadSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 199), downloadSize);
        }
        // Because zero is never written, a creativeId of 0 and a missing creativeId produce the
        // same output.
        long creativeId = rewardMonitorInfo.creativeId;
        if (creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 71), creativeId);
        }
        // Strings are skipped when null or empty. The check reads the local copy but the write
        // reads the field; both hold the same value, since nothing runs between them.
        String videoUrl = rewardMonitorInfo.videoUrl;
        if (videoUrl != null && !videoUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 255), rewardMonitorInfo.videoUrl);
        }
        long videoDuration = rewardMonitorInfo.videoDuration;
        if (videoDuration != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 56), videoDuration);
        }
        long dataLoadInterval = rewardMonitorInfo.dataLoadInterval;
        if (dataLoadInterval != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 20), dataLoadInterval);
        }
        long dataDownloadInterval = rewardMonitorInfo.dataDownloadInterval;
        if (dataDownloadInterval != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 74), dataDownloadInterval);
        }
        int adSceneType = rewardMonitorInfo.adSceneType;
        if (adSceneType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 66), adSceneType);
        }
        long renderDuration = rewardMonitorInfo.renderDuration;
        if (renderDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 152), renderDuration);
        }
        long currentDuration = rewardMonitorInfo.currentDuration;
        if (currentDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 41), currentDuration);
        }
        int pageStatus = rewardMonitorInfo.pageStatus;
        if (pageStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 86), pageStatus);
        }
        String subStage = rewardMonitorInfo.subStage;
        if (subStage != null && !subStage.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 155), rewardMonitorInfo.subStage);
        }
        String launchFrom = rewardMonitorInfo.launchFrom;
        if (launchFrom != null && !launchFrom.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 77), rewardMonitorInfo.launchFrom);
        }
        int rewardType = rewardMonitorInfo.rewardType;
        if (rewardType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 154), rewardType);
        }
        int taskType = rewardMonitorInfo.taskType;
        if (taskType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 141), taskType);
        }
        int taskStep = rewardMonitorInfo.taskStep;
        if (taskStep != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 98), taskStep);
        }
        long posId = rewardMonitorInfo.posId;
        if (posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 38), posId);
        }
        int materialType = rewardMonitorInfo.materialType;
        if (materialType != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 246), materialType);
        }
        String materialRenderType = rewardMonitorInfo.materialRenderType;
        if (materialRenderType != null && !materialRenderType.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 74), rewardMonitorInfo.materialRenderType);
        }
        int operationType = rewardMonitorInfo.operationType;
        if (operationType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 144), operationType);
        }
        int tkRenderType = rewardMonitorInfo.tkRenderType;
        if (tkRenderType != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 146), tkRenderType);
        }
        String callbackType = rewardMonitorInfo.callbackType;
        if (callbackType != null && !callbackType.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 42), rewardMonitorInfo.callbackType);
        }
        // Booleans are written only when true, so a reader sees false and absent alike.
        boolean enableRewardLayoutOptimise = rewardMonitorInfo.enableRewardLayoutOptimise;
        if (enableRewardLayoutOptimise) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 197), enableRewardLayoutOptimise);
        }
        boolean enableFullscreenLayoutOptimise = rewardMonitorInfo.enableFullscreenLayoutOptimise;
        if (enableFullscreenLayoutOptimise) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 245), enableFullscreenLayoutOptimise);
        }
        int rewardTaskType = rewardMonitorInfo.rewardTaskType;
        if (rewardTaskType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 244), rewardTaskType);
        }
        int fraudVerifyType = rewardMonitorInfo.fraudVerifyType;
        if (fraudVerifyType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 244), fraudVerifyType);
        }
        int fraudVerifyCode = rewardMonitorInfo.fraudVerifyCode;
        if (fraudVerifyCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 87), fraudVerifyCode);
        }
        // This is the last field handled. A field added to the model needs both a matching read in
        // the parser and a matching guarded write here, or it will not pass through both
        // directions.
        String interceptReason = rewardMonitorInfo.interceptReason;
        if (interceptReason != null && !interceptReason.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 32), rewardMonitorInfo.interceptReason);
        }
        // Returns the same instance that was passed in, now holding the written keys, or the newly
        // created one when the argument was null.
        return json;
    }
}
