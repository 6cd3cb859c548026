/*
 * Converts a DrawMaterialInfo between its model fields and a JSONObject of status, material type,
 * material URL and a long time value. parseJson and toJson cast the generic model and delegate to
 * static helpers. Values at their default are left out of the output, and absent keys parse back
 * to those defaults.
 */
package com.kwad.sdk.core.json.parser;

import strings.codec.secondary.runtime.impl.SecondaryStringDecoder;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.components.ad.draw.model.DrawMaterialInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DrawMaterialInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        parseFields((DrawMaterialInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {

        return buildJson((DrawMaterialInfo) model, json);

    }

    /**
     * A null jsonObject leaves the model as it was. An object without a key resets that field to 0
     * or an empty string.
     */
    private static void parseFields(DrawMaterialInfo sdkInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        sdkInfo.status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 18));
        sdkInfo.materialType = jsonObject.optInt(SecondaryStringDecoder.decode(new byte[]{}, 122));
        sdkInfo.materialUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 252));
        // A JSON null reaches here as the text null and is stored as an empty string instead.
        if (JSONObject.NULL.toString().equals(sdkInfo.materialUrl)) {
            sdkInfo.materialUrl = "";
        }
        sdkInfo.extraTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 206));
    }

    /**
     * Adds keys to the given object, creating one only when json is null, and skips zero numbers
     * and null or empty URLs.
     */
    private static JSONObject buildJson(DrawMaterialInfo sdkInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (sdkInfo.status != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 200), sdkInfo.status);
        }
        if (sdkInfo.materialType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 5), sdkInfo.materialType);
        }
        if (sdkInfo.materialUrl != null && !sdkInfo.materialUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 156), sdkInfo.materialUrl);
        }
        if (sdkInfo.extraTime != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 56), sdkInfo.extraTime);
        }
        return json;
    }
}
