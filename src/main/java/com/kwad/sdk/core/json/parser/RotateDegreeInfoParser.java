/*
 * Converts an AdMatrixInfo.RotateDegreeInfo, made of two ints, to and from a JSONObject through
 * readFields and writeFields. Keys are made by decodeAndDecrypt calls, and a value of 0 is treated
 * as absent in both directions.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.stringcodec.core.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RotateDegreeInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        readFields((AdMatrixInfo.RotateDegreeInfo) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return writeFields((AdMatrixInfo.RotateDegreeInfo) model, object);
    }

    private static void readFields(AdMatrixInfo.RotateDegreeInfo model, JSONObject object) {
        if (object == null) {
            return;
        }
        // Both values fall back to 0 when the key is missing or not numeric.
        model.rotateDegree = object.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 144));
        model.direction = object.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 252));
    }

    private static JSONObject writeFields(AdMatrixInfo.RotateDegreeInfo model, JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        // Zeros are left out. rotateDegree 0 with direction 1 adds only the direction key, which
        // reads back as the same pair.
        if (model.rotateDegree != 0) {
            JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(new byte[0], 214), model.rotateDegree);
        }
        if (model.direction != 0) {
            JsonUtils.putValue(object, StringDecoder.decodeAndDecrypt(new byte[0], 106), model.direction);
        }
        return object;
    }
}
