/*
 * Converts a RewardInfo to and from JSON. parseJson and toJson cast the generic JsonModel and pass
 * it to two static helpers. Reading copies a long and an int out of the object. Writing puts back
 * only the values that are non-zero.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.components.ad.reward.data.RewardInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardInfoJsonParser2 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel rewardInfo, JSONObject json) {
        parseRewardInfo((RewardInfo) rewardInfo, json);
    }

    @Override
    public final JSONObject toJson(JsonModel rewardInfo, JSONObject json) {
        return toRewardInfoJson((RewardInfo) rewardInfo, json);
    }

    /**
     * A null object leaves the model untouched. Otherwise both fields are overwritten, and a
     * missing key resets its field to the optLong or optInt default of 0.
     */
    private static void parseRewardInfo(RewardInfo rewardInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        rewardInfo.duration = json.optLong(Base64DecoderKt.decode(new byte[]{}, 39));
        rewardInfo.count = json.optInt(Base64DecoderKt.decode(new byte[]{}, 92));
    }

    /**
     * Uses the caller's object when one is given and a new one otherwise. Zero values are left
     * out, so a duration of 0 adds no key while 5 is written as 5.
     */
    private static JSONObject toRewardInfoJson(RewardInfo rewardInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        long duration = rewardInfo.duration;
        if (duration != 0) {
            String key = Base64DecoderKt.decode(new byte[]{}, 11);
            JsonUtils.putValue(json, key, duration);
        }
        int count = rewardInfo.count;
        if (count != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 17), count);
        }
        return json;
    }
}
