/*
 * Converts a play end section to and from a JSONObject: two int fields read with optInt, and two
 * nested web card and top tool bar models that parse themselves. Ints equal to 0 are left out when
 * writing, and the nested models are always replaced with new instances when reading a non-null
 * object.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.protect.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PlayEndJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        applyJson((AdStyleInfo.PlayEndInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((AdStyleInfo.PlayEndInfo) jsonModel, jsonObject);
    }

    private static void applyJson(AdStyleInfo.PlayEndInfo playEndInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        playEndInfo.type = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 100));
        // Like type, this falls back to 0 when its key is absent, so an input without it resets
        // any earlier value to 0 instead of keeping it.
        playEndInfo.showLandingPage3 = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84));
        playEndInfo.adWebCardInfo = new AdStyleInfo.PlayEndInfo.AdWebCardInfo();
        playEndInfo.adWebCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 113)));
        playEndInfo.endTopToolBarInfo = new AdStyleInfo.PlayEndInfo.EndTopToolBarInfo();
        playEndInfo.endTopToolBarInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 92)));
    }

    /**
     * Both int checks below treat 0 as unset. For example, a model with type 2 and
     * showLandingPage3 0 yields one int key, plus whatever putJsonModel writes for the two nested
     * models.
     */
    private static JSONObject buildJson(AdStyleInfo.PlayEndInfo playEndInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (playEndInfo.type != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174), playEndInfo.type);
        }
        if (playEndInfo.showLandingPage3 != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 141), playEndInfo.showLandingPage3);
        }
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, 2), playEndInfo.adWebCardInfo);
        JsonUtils.putJsonModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183), playEndInfo.endTopToolBarInfo);
        return jSONObject;
    }
}
