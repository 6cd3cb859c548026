/*
 * Converts an AdMatrixInfo.RewardWebTaskCloseInfo to and from a JSONObject through readFields and
 * writeFields, with keys made by decodeAndDecrypt calls. Defaults are symmetric: an empty
 * templateId or a zero webConfirmCardType is left out on write and reads back as "" or 0.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.stringcodec.core.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardWebTaskCloseInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        readFields((AdMatrixInfo.RewardWebTaskCloseInfo) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return writeFields((AdMatrixInfo.RewardWebTaskCloseInfo) model, object);
    }

    private static void readFields(AdMatrixInfo.RewardWebTaskCloseInfo model, JSONObject object) {
        if (object == null) {
            return;
        }
        // optString gives "null" for a JSON null, and the check below turns that into "", the same
        // as a missing key.
        model.templateId = object.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 133));
        if (JSONObject.NULL.toString().equals(model.templateId)) {
            model.templateId = "";
        }
        // With no fallback, optInt gives 0 for a missing or non-numeric value. For example, {"…":
        // "3"} coerces to 3.
        model.webConfirmCardType = object.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 105));
    }

    private static JSONObject writeFields(AdMatrixInfo.RewardWebTaskCloseInfo model, JSONObject object) {
        // Given null, the method builds a new object. Otherwise it adds to the caller's object and
        // returns that same object.
        if (object == null) {
            object = new JSONObject();
        }
        if (model.templateId != null && !model.templateId.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[0], 165), model.templateId);
        }
        if (model.webConfirmCardType != 0) {
            JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 154), model.webConfirmCardType);
        }
        return object;
    }
}
