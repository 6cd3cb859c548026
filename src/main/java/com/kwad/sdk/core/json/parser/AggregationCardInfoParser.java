/*
 * Converts an AdMatrixInfo.AggregationCardInfo model to and from a JSONObject through readFields
 * and writeFields, which parseJson and toJson call after casting the model.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AggregationCardInfoParser implements JsonConverter {
    private static void readFields(AdMatrixInfo.AggregationCardInfo aggregationCardInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        aggregationCardInfo.changeTime = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187));
        aggregationCardInfo.maxTimesPerDay = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 100));
        // Unlike the ints above, intervalTime has an explicit fallback: a decoded string parsed as
        // a long through new Long. That argument is evaluated on every call, even when the key is
        // present, so a non-numeric decoded string would throw NumberFormatException each time.
        aggregationCardInfo.intervalTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 69), new Long(StringDecoder.decodeAndDecrypt(new byte[]{}, 67)).longValue());
    }

    private static JSONObject writeFields(AdMatrixInfo.AggregationCardInfo aggregationCardInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // changeTime and maxTimesPerDay are omitted at 0, matching optInt's default on read.
        if (aggregationCardInfo.changeTime != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247), aggregationCardInfo.changeTime);
        }
        if (aggregationCardInfo.maxTimesPerDay != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218), aggregationCardInfo.maxTimesPerDay);
        }
        // intervalTime is written with no zero check, so a 0 stays in the output. If it were
        // skipped, readFields would fill in its parsed fallback instead of 0.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 236), aggregationCardInfo.intervalTime);
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdMatrixInfo.AggregationCardInfo) model, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.AggregationCardInfo) model, json);
    }
}
