/*
 * Converts a RewardWebViewInfo to and from a JSONObject. parseJson and toJson cast the model and
 * pass it to readFields or writeFields, and keys come from decodeAndDecrypt calls. Reading turns a
 * missing or JSON-null string into "" and a missing number into 0. Writing leaves out every field
 * still at that default, so a model with all defaults adds no keys at all.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.stringcodec.core.decode.StringDecoder;
import com.kwad.components.ad.reward.monitor.RewardWebViewInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardWebViewInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        // Any other JsonModel type makes the cast throw ClassCastException.
        readFields((RewardWebViewInfo) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return writeFields((RewardWebViewInfo) model, object);
    }

    private static void readFields(RewardWebViewInfo model, JSONObject object) {
        if (object == null) {
            return;
        }
        // The same blanking is applied to event, url, source, sceneId and pageType, because
        // optString returns the text "null" for a JSON null.
        model.event = object.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 34));
        if (JSONObject.NULL.toString().equals(model.event)) {
            model.event = "";
        }
        model.status = object.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 218));
        model.url = object.optString(StringDecoder.decodeAndDecrypt(new byte[0], 114));
        if (JSONObject.NULL.toString().equals(model.url)) {
            model.url = "";
        }
        model.source = object.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 58));
        if (JSONObject.NULL.toString().equals(model.source)) {
            model.source = "";
        }
        model.sceneId = object.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 162));
        if (JSONObject.NULL.toString().equals(model.sceneId)) {
            model.sceneId = "";
        }
        model.pageType = object.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 165));
        if (JSONObject.NULL.toString().equals(model.pageType)) {
            model.pageType = "";
        }
        // optLong and optInt give 0 when the key is missing or can't be coerced. That 0 is also
        // the value writeFields treats as absent.
        model.durationMs = object.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 97));
        model.timeType = object.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 147));
    }

    private static JSONObject writeFields(RewardWebViewInfo model, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Each field is written only when it differs from its read default. For example,
        // durationMs 1500 is written, while durationMs 0 adds no key and still reads back as 0.
        if (model.event != null && !model.event.equals("")) {
            JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 190), model.event);
        }
        if (model.status != 0) {
            JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[0], 231), model.status);
        }
        if (model.url != null && !model.url.equals("")) {
            JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 241), model.url);
        }
        if (model.source != null && !model.source.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[0], 149), model.source);
        }
        if (model.sceneId != null && !model.sceneId.equals("")) {
            JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 19), model.sceneId);
        }
        if (model.pageType != null && !model.pageType.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[0], 199), model.pageType);
        }
        if (model.durationMs != 0) {
            JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 103), model.durationMs);
        }
        if (model.timeType != 0) {
            JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 206), model.timeType);
        }
        return object;
    }
}
