/*
 * Converts an AdMatrixInfo.FullScreenInfo to and from a JSONObject. Its only handled field is a
 * nested AdMatrixInfo.AdInteractionInfo, which carries its own parseJson. parseJson and toJson
 * cast the JsonModel argument and delegate to the two static helpers.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class ew implements JsonConverter {
    private static void a(AdMatrixInfo.FullScreenInfo fullScreenInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Every non-null parse replaces any existing AdInteractionInfo with a fresh one, even when
        // the nested key is absent, so earlier contents of interactionInfo are dropped.
        fullScreenInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        // optJSONObject returns null when the key is missing or is not an object; what the nested
        // parseJson does with that is up to that class.
        fullScreenInfo.interactionInfo.parseJson(jsonObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135)));
    }

    private static JSONObject b(AdMatrixInfo.FullScreenInfo fullScreenInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Unlike the scalar converters, no default check guards this write; putModel is called
        // whatever interactionInfo holds.
        JsonUtils.putModel(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 88), fullScreenInfo.interactionInfo);
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel json, JSONObject parse) {
        a((AdMatrixInfo.FullScreenInfo) json, parse);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject to) {
        return b((AdMatrixInfo.FullScreenInfo) object, to);
    }
}
