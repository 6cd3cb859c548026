/*
 * Converts an AdMatrixInfo.RewardVideoInteractInfo to and from a JSONObject. parseJson and toJson
 * only cast the model and pass it to readFields or writeFields, and those two helpers touch
 * nothing but the given model and JSON object. Every key is built at run time by a
 * decodeAndDecrypt call, never written as a literal. Reading fills the timing and limit fields
 * with fallbacks, blanks text that holds the word "null", and always rebuilds the nested
 * styleInfo. Writing drops empty text and a zero style, but it always writes the five timing and
 * limit fields.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.stringcodec.core.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardVideoInteractInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        readFields((AdMatrixInfo.RewardVideoInteractInfo) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return writeFields((AdMatrixInfo.RewardVideoInteractInfo) model, object);
    }

    private static void readFields(AdMatrixInfo.RewardVideoInteractInfo model, JSONObject object) {
        if (object == null) {
            return;
        }
        // optString gives "" for a missing key and the text "null" for a JSON null, so the check
        // below turns both into "". A real string "null" is blanked the same way.
        model.templateId = object.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 27));
        if (JSONObject.NULL.toString().equals(model.templateId)) {
            model.templateId = "";
        }
        // The fallback is parsed from decoded text with new Integer, so that text must be a
        // decimal integer or a NumberFormatException escapes. optInt uses the fallback only when
        // the key is missing or can't be coerced: a missing key gives the fallback, while "12"
        // gives 12.
        model.showTime = object.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 196), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[0], 153)).intValue());
        model.duration = object.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 171), new Integer(StringDecoder.decodeAndDecrypt(new byte[0], 54)).intValue());
        model.rewardTime = object.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 133), new Integer(StringDecoder.decodeAndDecrypt(new byte[0], 155)).intValue());
        model.intervalShow = object.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 151), new Integer(StringDecoder.decodeAndDecrypt(new byte[0], 198)).intValue());
        model.dayMaxLimit = object.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 151), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[0], 208)).intValue());
        // With no fallback, optInt gives 0 here, which matches writeFields leaving style out when
        // it is 0.
        model.style = object.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 146));
        model.successfulMsg = object.optString(StringDecoder.decodeAndDecrypt(new byte[0], 211));
        if (JSONObject.NULL.toString().equals(model.successfulMsg)) {
            model.successfulMsg = "";
        }
        model.errorMsg = object.optString(StringDecoder.decodeAndDecrypt(new byte[0], 161));
        if (JSONObject.NULL.toString().equals(model.errorMsg)) {
            model.errorMsg = "";
        }
        // A new StyleInfo replaces any earlier one even when the JSON has no such sub-object. In
        // that case it is handed null from optJSONObject.
        model.styleInfo = new AdMatrixInfo.StyleInfo();
        model.styleInfo.parseJson(object.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[0], 75)));
    }

    private static JSONObject writeFields(AdMatrixInfo.RewardVideoInteractInfo model, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        if (model.templateId != null && !model.templateId.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[0], 169), model.templateId);
        }
        // These five ints are written even when they are 0. An explicit 0 then reads back as 0,
        // not as the readFields fallback.
        JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[0], 132), model.showTime);
        JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[0], 225), model.duration);
        JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[0], 255), model.rewardTime);
        JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[0], 208), model.intervalShow);
        JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[0], 22), model.dayMaxLimit);
        if (model.style != 0) {
            JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[0], 123), model.style);
        }
        if (model.successfulMsg != null && !model.successfulMsg.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[0], 17), model.successfulMsg);
        }
        if (model.errorMsg != null && !model.errorMsg.equals("")) {
            JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 96), model.errorMsg);
        }
        // styleInfo goes to putJsonModel as it stands, with no null check in this method.
        JsonUtils.putJsonModel(object, StringDecoder.decodeAndDecrypt(new byte[0], 192), model.styleInfo);
        return object;
    }
}
