/*
 * Converts an AdMatrixInfo.RotateInfo to and from a JSONObject. The interface methods cast the
 * model and pass it to readFields or writeFields, and keys are made by decodeAndDecrypt calls.
 * Reading blanks the two text fields when they are "null", rebuilds four nested models
 * (downloadTexts and the x, y and z RotateDegreeInfo objects), and reads enable as a boolean.
 * Writing leaves out empty text and a false enable, and hands the nested models to putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.stringcodec.core.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RotateInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        readFields((AdMatrixInfo.RotateInfo) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return writeFields((AdMatrixInfo.RotateInfo) model, object);
    }

    private static void readFields(AdMatrixInfo.RotateInfo model, JSONObject object) {
        if (object == null) {
            return;
        }
        // optString gives "null" for a JSON null, and the check below turns that into "" for title
        // and subTitle alike.
        model.title = object.optString(StringDecoder.decodeAndDecrypt(new byte[0], 129));
        if (JSONObject.NULL.toString().equals(model.title)) {
            model.title = "";
        }
        model.subTitle = object.optString(StringDecoder.decodeAndDecrypt(new byte[0], 133));
        if (JSONObject.NULL.toString().equals(model.subTitle)) {
            model.subTitle = "";
        }
        // All four nested models are created again on every read, replacing any earlier ones. Each
        // one parses whatever optJSONObject returns, which is null when its key is missing or is
        // not an object.
        model.downloadTexts = new AdMatrixInfo.DownloadTexts();
        model.downloadTexts.parseJson(object.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[0], 148)));
        model.x = new AdMatrixInfo.RotateDegreeInfo();
        model.x.parseJson(object.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[0], 240)));
        model.y = new AdMatrixInfo.RotateDegreeInfo();
        model.y.parseJson(object.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[0], 87)));
        model.z = new AdMatrixInfo.RotateDegreeInfo();
        model.z.parseJson(object.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[0], 6)));
        // optBoolean gives false when the key is missing.
        model.enable = object.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[0], 62));
    }

    private static JSONObject writeFields(AdMatrixInfo.RotateInfo model, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Text is written only when it is non-null and non-empty, so "" reads back as "".
        if (model.title != null && !model.title.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[0], 96), model.title);
        }
        if (model.subTitle != null && !model.subTitle.equals("")) {
            JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 177), model.subTitle);
        }
        // The nested models are passed as they stand, with no null check in this method.
        JsonUtils.putJsonModel(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 193), model.downloadTexts);
        JsonUtils.putJsonModel(object, StringDecoder.decodeAndDecrypt(new byte[0], 184), model.x);
        JsonUtils.putJsonModel(object, StringDecoder.decodeAndDecrypt(new byte[0], 44), model.y);
        JsonUtils.putJsonModel(object, StringDecoder.decodeAndDecrypt(new byte[0], 228), model.z);
        // enable is written only when true. A false value round-trips as a missing key, which
        // optBoolean reads as false.
        if (model.enable) {
            JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 132), model.enable);
        }
        return object;
    }
}
