/*
 * Converts a RewardCheckMonitorInfo to and from JSON. parseJson copies seven numeric fields from
 * the object, four as ints and three as longs, and toJson writes each one back only when it is
 * nonzero. Because optInt and optLong return 0 for absent keys, a field of 0 and a missing key
 * mean the same thing, and a round trip keeps that. The JsonConverter methods cast the model and
 * pass it, with the object, to the two private helpers, so a model of another type fails at the
 * cast with ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.components.ad.reward.check.RewardCheckMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardCheckMonitorJsonParser implements JsonConverter {
    /**
     * Returns without touching the model on null input, so earlier field values stay in place.
     */
    private static void readMonitorInfo(
            RewardCheckMonitorInfo rewardCheckMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt and optLong also coerce numeric strings, and fall back to 0 when the value cannot
        // be read as a number.
        rewardCheckMonitorInfo.checkType =
                jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98));
        rewardCheckMonitorInfo.requestStatus =
                jSONObject.optInt(StringDecoder.decode(new byte[]{}, 252));
        rewardCheckMonitorInfo.code =
                jSONObject.optInt(StringDecoder.decode(new byte[]{}, 146));
        // The creative, interval and position values are read as longs, so values past the int
        // range survive parsing.
        rewardCheckMonitorInfo.creativeId =
                jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109));
        rewardCheckMonitorInfo.dataLoadInterval =
                jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245));
        rewardCheckMonitorInfo.posId =
                jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221));
        rewardCheckMonitorInfo.enviType =
                jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240));
    }

    /**
     * Passing null as the target makes this allocate a new object; passing an existing one adds
     * keys to it and returns that same instance.
     */
    private static JSONObject writeMonitorInfo(RewardCheckMonitorInfo rewardCheckMonitorInfo,
                                               JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each field is guarded on its own, so for example a checkType of 2 with every other field
        // 0 produces an object holding only the checkType key.
        if (rewardCheckMonitorInfo.checkType != 0) {
            JsonUtils.putValue(
                    jSONObject,
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145),
                    rewardCheckMonitorInfo.checkType);
        }
        if (rewardCheckMonitorInfo.requestStatus != 0) {
            JsonUtils.putValue(
                    jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 118),
                    rewardCheckMonitorInfo.requestStatus);
        }
        if (rewardCheckMonitorInfo.code != 0) {
            JsonUtils.putValue(
                    jSONObject, StringDecoder.decode(new byte[]{}, 49),
                    rewardCheckMonitorInfo.code);
        }
        if (rewardCheckMonitorInfo.creativeId != 0) {
            JsonUtils.putValue(
                    jSONObject,
                    StringDecoder.decode(new byte[]{}, 206),
                    rewardCheckMonitorInfo.creativeId);
        }
        if (rewardCheckMonitorInfo.dataLoadInterval != 0) {
            JsonUtils.putValue(
                    jSONObject,
                    StringDecoder.decode(new byte[]{}, 190),
                    rewardCheckMonitorInfo.dataLoadInterval);
        }
        if (rewardCheckMonitorInfo.posId != 0) {
            JsonUtils.putValue(
                    jSONObject, StringDecoder.decode(new byte[]{}, 99),
                    rewardCheckMonitorInfo.posId);
        }
        if (rewardCheckMonitorInfo.enviType != 0) {
            JsonUtils.putValue(
                    jSONObject,
                    StringDecoder.decode(new byte[]{}, 119),
                    rewardCheckMonitorInfo.enviType);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readMonitorInfo((RewardCheckMonitorInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeMonitorInfo((RewardCheckMonitorInfo) jsonModel, jSONObject);
    }
}
