/*
 * Converts an AdInfo.AdFeedInfo, which holds two integer settings (sound type and auto-play type),
 * to and from a JSONObject. The JsonConverter methods cast the model and delegate to private
 * helpers. Parsing with null JSON does nothing. Serializing creates a JSONObject when null is
 * passed and writes only non-zero values.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdFeedInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Casting fails with ClassCastException for any model that is not an AdFeedInfo.
        parseFields((AdInfo.AdFeedInfo)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdInfo.AdFeedInfo)jsonModel, jSONObject);
    }

    private static void parseFields(AdInfo.AdFeedInfo adFeedInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Both reads use optInt, so an absent or non-numeric entry becomes 0.
        adFeedInfo.videoSoundType = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201));
        adFeedInfo.videoAutoPlayType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 250));
    }

    private static JSONObject toJson(AdInfo.AdFeedInfo adFeedInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A value of 0 is left out, so the default that parsing produces for a missing key is not
        // written back; for example, videoSoundType 2 adds a key and 0 adds none.
        if (adFeedInfo.videoSoundType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 171), adFeedInfo.videoSoundType);
        }
        if (adFeedInfo.videoAutoPlayType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 154), adFeedInfo.videoAutoPlayType);
        }
        return jSONObject;
    }
}
