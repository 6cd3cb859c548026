/*
 * Converts a DailyLimitInfo to and from a JSONObject through the JsonConverter interface:
 * parseJson copies a count and a timestamp out of the object, and toJson writes them back,
 * creating the object when none is passed. Both entry points cast the JsonModel argument, so any
 * other model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.text.strings.StringDecoder;
import com.kwad.components.core.limit.DailyLimitInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CacheInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseCacheInfo((DailyLimitInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildCacheInfoJson((DailyLimitInfo) jsonModel, jSONObject);
    }

    private static void parseCacheInfo(DailyLimitInfo dailyLimitInfo, JSONObject jSONObject) {
        // A null object leaves both fields at their current values rather than resetting them.
        if (jSONObject == null) {
            return;
        }
        dailyLimitInfo.dailyCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 86));
        dailyLimitInfo.lastTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 227));
    }

    private static JSONObject buildCacheInfoJson(DailyLimitInfo dailyLimitInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero values are skipped, so a record with count 0 and time 0 serializes as {} and parses
        // back to the same zeros through the optInt/optLong defaults.
        if (dailyLimitInfo.dailyCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 221), dailyLimitInfo.dailyCount);
        }
        if (dailyLimitInfo.lastTime != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decode(new byte[]{}, 170), dailyLimitInfo.lastTime);
        }
        return jSONObject;
    }
}
