/*
 * Converts an EndCardInfo's two int fields, a play count and a card type, to and from a
 * JSONObject. The JsonConverter methods cast the model and call static helpers. Reading uses
 * optInt, so absent keys become 0, and writing omits zeros, so 0 never appears in the output.
 */
package com.kwad.sdk.core.json.parser;

import strings.codec.secondary.runtime.impl.SecondaryStringDecoder;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class EndCardInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        parseFields((AdMatrixInfo.EndCardInfo) object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {

        return buildJson((AdMatrixInfo.EndCardInfo) model, json);

    }

    private static void parseFields(AdMatrixInfo.EndCardInfo sdkInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        // A null jsonObject returns early and keeps the old values. Otherwise a missing or
        // non-numeric value sets the field to 0.
        sdkInfo.cardShowPlayCount = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 19));
        sdkInfo.cardType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 137));
    }

    private static JSONObject buildJson(AdMatrixInfo.EndCardInfo sdkInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // For example, a cardShowPlayCount of 0 with a cardType of 2 writes only the card type
        // key.
        if (sdkInfo.cardShowPlayCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 233), sdkInfo.cardShowPlayCount);
        }
        if (sdkInfo.cardType != 0) {
            JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 235), sdkInfo.cardType);
        }
        return json;
    }
}
