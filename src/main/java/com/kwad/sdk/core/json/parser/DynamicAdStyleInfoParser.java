/*
 * Maps a DynamicAdStyleInfo to and from JSON by delegating its single slideInfo field to the
 * nested SlideInfo model's own parsing and to JsonUtils.putModel for output.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DynamicAdStyleInfoParser
        implements JsonConverter {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        parseFields((AdMatrixInfo.DynamicAdStyleInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {

        return buildJson((AdMatrixInfo.DynamicAdStyleInfo) model, json);

    }

    private static void parseFields(AdMatrixInfo.DynamicAdStyleInfo sdkInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }


        // slideInfo is replaced by a fresh instance on every parse with non-null input.
        // optJSONObject yields null when the nested key is missing or not an object.
        sdkInfo.slideInfo = new AdMatrixInfo.SlideInfo();
        sdkInfo.slideInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 10)));
    }

    private static JSONObject buildJson(AdMatrixInfo.DynamicAdStyleInfo sdkInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the scalar converters, this writes the nested model without first checking it for
        // null or a default value.
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 89), sdkInfo.slideInfo);
        return json;
    }
}
