/*
 * Converts a feed ad's template configuration string and height ratio to and from a JSONObject.
 * parseJson and toJson cast the model and delegate to readFields and writeFields.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FeedAdInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdStyleInfo.FeedAdInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdStyleInfo.FeedAdInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdStyleInfo.FeedAdInfo feedAdInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            feedAdInfo.templateConfig = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 117));
            // A JSON null comes back from optString as the text "null", which is reset to "" so
            // templateConfig never holds it.
            if (JSONObject.NULL.toString().equals(feedAdInfo.templateConfig)) {
                feedAdInfo.templateConfig = "";
            }
            // optDouble gives NaN, not 0, when the key is missing or its value is not numeric.
            feedAdInfo.heightRatio = jSONObject.optDouble(StringDecoder.decodeAndDecrypt(new byte[0], 236));
        }
    }

    private static JSONObject writeFields(AdStyleInfo.FeedAdInfo feedAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (!(feedAdInfo.templateConfig == null || feedAdInfo.templateConfig.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decode(new byte[0], 144), feedAdInfo.templateConfig);
        }
        // Only a ratio other than 0.0 is written. NaN compares unequal to 0.0, so it passes this
        // test.
        if (feedAdInfo.heightRatio != 0.0d) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decode(new byte[0], 28), feedAdInfo.heightRatio);
        }
        return jSONObject;
    }
}
