/*
 * Converts an AdMatrixInfo.RewardVideoTaskInfo to and from a JSONObject. The two interface methods
 * cast the model and pass it to readFields or writeFields. Keys are made at run time by
 * decodeAndDecrypt calls. Four int fields have fallbacks when read and are always written, and
 * templateId is blanked when it holds "null" and left out when empty.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.stringcodec.core.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardVideoTaskInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        // A model of the wrong type throws ClassCastException. A null object leaves the model as
        // it was.
        readFields((AdMatrixInfo.RewardVideoTaskInfo) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return writeFields((AdMatrixInfo.RewardVideoTaskInfo) model, object);
    }

    private static void readFields(AdMatrixInfo.RewardVideoTaskInfo model, JSONObject object) {
        if (object == null) {
            return;
        }
        // A missing key or a JSON null, which optString returns as "null", both end up as "".
        model.templateId = object.optString(StringDecoder.decodeAndDecrypt(new byte[0], 54));
        if (JSONObject.NULL.toString().equals(model.templateId)) {
            model.templateId = "";
        }
        // Each fallback is parsed with new Integer from decoded text, so that text must be a
        // decimal integer. It applies only when the key is missing or its value isn't numeric.
        model.showTime = object.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 16), new Integer(StringDecoder.decodeAndDecrypt(new byte[0], 107)).intValue());
        model.duration = object.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 250), new Integer(StringDecoder.decodeAndDecrypt(new byte[0], 56)).intValue());
        model.taskType = object.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 248), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[0], 226)).intValue());
        model.thresholdTime = object.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 179), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[0], 64)).intValue());
    }

    private static JSONObject writeFields(AdMatrixInfo.RewardVideoTaskInfo model, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Only templateId is guarded. The four ints are written even at 0, so a 0 that is written
        // reads back as 0, not as the fallback.
        if (model.templateId != null && !model.templateId.equals("")) {
            JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 250), model.templateId);
        }
        JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 8), model.showTime);
        JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 253), model.duration);
        JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 10), model.taskType);
        JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 157), model.thresholdTime);
        return object;
    }
}
