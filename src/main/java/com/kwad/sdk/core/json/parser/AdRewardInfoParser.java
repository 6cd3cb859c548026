/*
 * Converts an AdInfo.AdRewardInfo to and from JSON via readFields and writeFields, reached through
 * the casting parseJson and toJson overrides. Reading takes two timing integers with decoded
 * defaults, an int flag, two booleans and two nested objects. Writing always emits both timings
 * and both nested objects, but emits showLandingPage only when non-zero and each boolean only when
 * true.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link AdInfo.AdRewardInfo} from and to JSON.
 */
public final class AdRewardInfoParser implements JsonConverter
{
    private static void readFields(AdInfo.AdRewardInfo adRewardInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Both integer defaults are decoded text parsed with new Integer. A non-numeric result
        // would throw NumberFormatException mid-read and leave every later field unassigned.
        adRewardInfo.skipShowTime = json.optInt(StringDecoder.decode(new byte[]{}, 149),
                new Integer(StringDecoder.decode(new byte[]{}, 59)).intValue());
        adRewardInfo.rewardTime = json.optInt(StringDecoder.decode(new byte[]{}, 123),
                new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88)).intValue());
        // Missing keys give 0 here and false for the two booleans below; writeFields treats those
        // values as absent.
        adRewardInfo.showLandingPage = json.optInt(StringDecoder.decode(new byte[]{}, 50));
        adRewardInfo.rewardVideoEndCardSwitch = json.optBoolean(StringDecoder.decode(new byte[]{}, 149));
        adRewardInfo.recommendAggregateSwitch = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243));
        // The nested objects are always recreated and handed whatever optJSONObject returns, null
        // included.
        adRewardInfo.callBackStrategyInfo = new AdInfo.CallBackStrategyInfo();
        adRewardInfo.callBackStrategyInfo.parseJson(json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7)));
        adRewardInfo.rewardFraudVerifyInfo = new AdInfo.RewardFraudVerifyInfo();
        adRewardInfo.rewardFraudVerifyInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 116)));
    }

    private static JSONObject writeFields(AdInfo.AdRewardInfo adRewardInfo, JSONObject json) {
        JSONObject jsonObject = json;
        if (json == null) {
            jsonObject = new JSONObject();
        }
        // The timings are always written, so an explicit 0 stays in the output rather than being
        // dropped like showLandingPage below.
        JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 210), adRewardInfo.skipShowTime);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 14), adRewardInfo.rewardTime);
        if (adRewardInfo.showLandingPage != 0) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 207), adRewardInfo.showLandingPage);
        }
        // A false switch is left out; false is also what optBoolean gives a missing key.
        if (adRewardInfo.rewardVideoEndCardSwitch) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 226), adRewardInfo.rewardVideoEndCardSwitch);
        }
        if (adRewardInfo.recommendAggregateSwitch) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 55),
                    adRewardInfo.recommendAggregateSwitch);
        }
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{},
                101), adRewardInfo.callBackStrategyInfo);
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 34), adRewardInfo.rewardFraudVerifyInfo);
        return jsonObject;
    }

    @Override
    public final void parseJson(
            JsonModel model, JSONObject json) {
        readFields((AdInfo.AdRewardInfo) model, json);
    }

    @Override
    public final JSONObject toJson(
            JsonModel model, JSONObject json) {
        return writeFields((AdInfo.AdRewardInfo) model, json);
    }
}
