/*
 * Converts an AdInfo.AdInsertScreenInfo model to and from org.json objects behind the generic
 * JsonConverter interface: parseJson casts the model and hands it to a, and toJson casts it and
 * hands it to b. a fills each field with opt* lookups, so a missing or mistyped key yields 0,
 * false, an empty string or a decoded default instead of throwing. b writes the fields back and
 * skips most zero, false or empty values, but always writes the two fields that read with a
 * decoded default.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64Decoder;

import com.encoded.strings.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link AdInfo.AdInsertScreenInfo} from and to JSON.
 */
public final class y implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast throws ClassCastException if the converter is given any other model type.
        a((AdInfo.AdInsertScreenInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return b((AdInfo.AdInsertScreenInfo) jsonModel, jsonObject);
    }

    private static void a(AdInfo.AdInsertScreenInfo adInsertScreenInfo, JSONObject jsonObject) {
        // A null source leaves every field of the model untouched rather than resetting it.
        if (jsonObject == null) {
            return;
        }
        adInsertScreenInfo.cycleAggregateSwitch = jsonObject.optBoolean(Base64Decoder.decodeAndDecrypt(new byte[]{}, 239));
        // optInt returns the second argument when the key is absent or not numeric; that default
        // comes from a decoded string through Integer.valueOf, which throws NumberFormatException
        // unless the text is a decimal integer.
        adInsertScreenInfo.cycleAggregateDailyShowCount = jsonObject.optInt(Base64Decoder.decodeAndDecrypt(new byte[]{}, 93), Integer.valueOf(StringDecoder.decodeString(new byte[]{}, 77)).intValue());
        adInsertScreenInfo.cycleAggregateStyle = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 101));
        adInsertScreenInfo.cycleAggregateInterval = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 29), Integer.valueOf(Base64Decoder.decodeAndDecrypt(new byte[]{}, 226)).intValue());
        adInsertScreenInfo.autoCloseTime = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 201));
        adInsertScreenInfo.retainWindowStyle = jsonObject.optInt(Base64Decoder.decodeAndDecrypt(new byte[]{}, 35));
        adInsertScreenInfo.retainWindowText = jsonObject.optString(StringDecoder.decodeString(new byte[]{}, 32));
        // A JSON null value comes back from optString as the four-character text "null", so it is
        // turned into "" to match the absent-key result.
        if (JSONObject.NULL.toString().equals(adInsertScreenInfo.retainWindowText)) {
            adInsertScreenInfo.retainWindowText = "";
        }
        adInsertScreenInfo.retainWindowBasedAdShowCount = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 50));
        adInsertScreenInfo.retainWindowDailyShowCount = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 9));
    }

    private static JSONObject b(AdInfo.AdInsertScreenInfo adInsertScreenInfo, JSONObject jsonObject) {
        // With a caller-supplied object, the fields are added to it and that same object is
        // returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A false value is left out, and optBoolean reads the missing key back as false.
        if (adInsertScreenInfo.cycleAggregateSwitch) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 209), adInsertScreenInfo.cycleAggregateSwitch);
        }
        // This is written even when it is 0, because a missing key would read back as the decoded
        // default rather than the stored value.
        JsonUtils.putValue(jsonObject, Base64Decoder.decodeAndDecrypt(new byte[]{}, 233), adInsertScreenInfo.cycleAggregateDailyShowCount);
        if (adInsertScreenInfo.cycleAggregateStyle != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 63), adInsertScreenInfo.cycleAggregateStyle);
        }
        JsonUtils.putValue(jsonObject, Base64Decoder.decodeAndDecrypt(new byte[]{}, 19), adInsertScreenInfo.cycleAggregateInterval);
        if (adInsertScreenInfo.autoCloseTime != 0) {
            JsonUtils.putValue(jsonObject, Base64Decoder.decodeAndDecrypt(new byte[]{}, 182), adInsertScreenInfo.autoCloseTime);
        }
        if (adInsertScreenInfo.retainWindowStyle != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 54), adInsertScreenInfo.retainWindowStyle);
        }
        String str = adInsertScreenInfo.retainWindowText;
        // Both null and "" are skipped, and the parser reads a missing key back as "".
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 181), adInsertScreenInfo.retainWindowText);
        }
        if (adInsertScreenInfo.retainWindowBasedAdShowCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 211), adInsertScreenInfo.retainWindowBasedAdShowCount);
        }
        if (adInsertScreenInfo.retainWindowDailyShowCount != 0) {
            JsonUtils.putValue(jsonObject, Base64Decoder.decodeAndDecrypt(new byte[]{}, 105), adInsertScreenInfo.retainWindowDailyShowCount);
        }
        return jsonObject;
    }
}
