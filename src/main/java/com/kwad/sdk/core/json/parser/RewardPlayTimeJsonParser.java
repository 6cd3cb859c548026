/*
 * Converts a RewardPlayTime between model and JSON. parseJson sets a long play duration and an int
 * play count, and toJson writes each only when it is nonzero. Missing keys read as 0 through
 * optLong and optInt, which matches the values the writer leaves out.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.components.ad.reward.playtime.RewardPlayTime;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardPlayTimeJsonParser implements JsonConverter {
    /**
     * A null object leaves the model unchanged rather than resetting the fields to 0.
     */
    private static void readPlayTime(
            RewardPlayTime rewardPlayTime, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The duration is a long, so values above 2,147,483,647 parse intact.
        rewardPlayTime.playDuration =
                jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184));
        rewardPlayTime.playCount =
                jSONObject.optInt(StringDecoder.decode(new byte[]{}, 82));
    }

    /**
     * A null target is replaced by a new JSONObject; an existing one gets the keys added and is
     * returned.
     */
    private static JSONObject writePlayTime(
            RewardPlayTime rewardPlayTime, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Fields are guarded one by one, so a duration of 0 with a count of 3 yields an object
        // holding only the count key.
        if (rewardPlayTime.playDuration != 0) {
            JsonUtils.putValue(
                    jSONObject, StringDecoder.decode(new byte[]{}, 54),
                    rewardPlayTime.playDuration);
        }
        if (rewardPlayTime.playCount != 0) {
            JsonUtils.putValue(
                    jSONObject,
                    StringDecoder.decode(new byte[]{}, 52),
                    rewardPlayTime.playCount);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readPlayTime((RewardPlayTime) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writePlayTime((RewardPlayTime) jsonModel, jSONObject);
    }
}
