/*
 * Converts an AdMatrixInfo to and from a JSONObject. parseJson casts the model and passes it to
 * readFields, which fills styles, adDataV2 and tag. toJson casts and passes it to writeFields,
 * which puts those three fields back. Each JSON key is computed at call time by
 * StringDecoder.decode or Base64DecoderKt.decodeAndDecrypt rather than written as a literal, and
 * no state is kept between calls.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link AdMatrixInfo} from and to JSON.
 */
public final class AdMatrixInfoParser implements JsonConverter
{
    /**
     * A null json leaves the model untouched. Otherwise styles and adDataV2 are always replaced by
     * new objects, even when optJSONObject yields null for a missing key.
     */
    private static void readFields(AdMatrixInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.styles = new AdMatrixInfo.Styles();
        info.styles.parseJson(json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14)));
        info.adDataV2 = new AdMatrixInfo.AdDataV2();
        info.adDataV2.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 111)));
        // The list is replaced on every read, so earlier tags never survive. A missing or
        // non-array key leaves it empty, and an array entry that isn't an object reaches
        // MatrixTag.parseJson as null.
        info.tag = new ArrayList<>();
        JSONArray tagArray = json.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31));
        if (tagArray != null) {
            final int length = tagArray.length();
            for (int i = 0; i < length; ++i) {
                final AdMatrixInfo.MatrixTag matrixTag = new AdMatrixInfo.MatrixTag();
                matrixTag.parseJson(tagArray.optJSONObject(i));
                info.tag.add(matrixTag);
            }
        }
    }

    /**
     * When the caller supplies an object, keys are written into it and that same instance is
     * returned, so its existing keys stay; only a null argument gets a fresh object.
     */
    private static JSONObject writeFields(AdMatrixInfo info, JSONObject json) {
        JSONObject jsonObject = json;
        if (json == null) {
            jsonObject = new JSONObject();
        }
        JsonUtils.putJsonModel(jsonObject, Base64DecoderKt.decodeAndDecrypt(
                new byte[]{}, 13), info.styles);
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 180), info.adDataV2);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 224), info.tag);
        return jsonObject;
    }

    @Override
    public final void parseJson(
            JsonModel model, JSONObject json) {
        readFields((AdMatrixInfo) model, json);
    }

    @Override
    public final JSONObject toJson(
            JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo) model, json);
    }
}
