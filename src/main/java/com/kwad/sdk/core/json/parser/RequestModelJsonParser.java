/*
 * Converts a RequestModel to and from JSON with four numeric fields: adStyle, taskType and count
 * as ints, and timestamp as a long. The JsonConverter overrides cast the generic model and
 * delegate to private static helpers. Parsing and writing share zero as the "absent" value.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.RequestModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RequestModelJsonParser implements JsonConverter {
    private static void parseJson(RequestModel requestModel, JSONObject el) {
        if (el == null) {
            return;
        }
        // Each optInt or optLong call gives 0 for a missing or non-numeric key. A partial object
        // therefore resets every unmentioned field to 0, overwriting earlier values.
        requestModel.adStyle = el.optInt(StringDecoder.decode(new byte[0], 210));
        requestModel.taskType = el.optInt(StringDecoder.decode(new byte[0], 22));
        requestModel.count = el.optInt(StringDecoder.decode(new byte[0], 149));
        requestModel.timestamp = el.optLong(StringDecoder.decode(new byte[0], 135));
    }

    private static JSONObject toJson(RequestModel requestModel, JSONObject el) {
        if (el == null) {
            el = new JSONObject();
        }
        // Zero fields are skipped. For example, with count 3 and the others 0 the output holds one
        // entry, and parsing it back restores count 3 and zeros elsewhere.
        if (requestModel.adStyle != 0) {
            JsonUtils.putValue(el, Base64DecoderKt.decodeAndDecrypt(new byte[0], 189), requestModel.adStyle);
        }
        if (requestModel.taskType != 0) {
            JsonUtils.putValue(el, Base64DecoderKt.decodeAndDecrypt(new byte[0], 79), requestModel.taskType);
        }
        if (requestModel.count != 0) {
            JsonUtils.putValue(el, StringDecoder.decode(new byte[0], 158), requestModel.count);
        }
        if (requestModel.timestamp != 0) {
            JsonUtils.putValue(el, StringDecoder.decode(new byte[0], 172), requestModel.timestamp);
        }
        return el;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject el) {
        parseJson((RequestModel) jsonModel, el);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject el) {
        return toJson((RequestModel) jsonModel, el);
    }
}
