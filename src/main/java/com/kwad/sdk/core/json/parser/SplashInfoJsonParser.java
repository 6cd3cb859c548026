/*
 * Reads and writes the nested interaction section of AdMatrixInfo.SplashInfo. The nested object's
 * own fields are handled by AdInteractionInfo's parseJson and by JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdMatrixInfo.SplashInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdMatrixInfo.SplashInfo) jsonModel, json);
    }

    private static void parseFields(AdMatrixInfo.SplashInfo splashInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A new AdInteractionInfo replaces any earlier one on every parse. This happens even when
        // optJSONObject finds no object under the key and passes null to its parseJson.
        splashInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        splashInfo.interactionInfo.parseJson(json.optJSONObject(Base64DecoderKt.decode(new byte[]{}, 54)));
    }

    private static JSONObject writeFields(AdMatrixInfo.SplashInfo splashInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putJsonModel(json, Base64DecoderKt.decode(new byte[]{}, 165), splashInfo.interactionInfo);
        return json;
    }
}
