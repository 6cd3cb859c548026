/*
 * Maps the shake, rotate and slide disable flags of SplashExtraDataImpl to and from JSON booleans.
 * parseJson and toJson cast the model and delegate to the static helpers. Parsing a null object
 * returns without touching the model, and toJson given a null object starts a fresh one.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.util.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashExtraDataJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((SplashExtraDataImpl) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((SplashExtraDataImpl) jsonModel, json);
    }

    private static void parseFields(SplashExtraDataImpl splashExtraDataImpl, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean returns false for an absent key, so a flag ends up true only when the input
        // carries a true value. An existing true is overwritten with false when its key is
        // missing.
        splashExtraDataImpl.disableShake = json.optBoolean(Base64DecoderKt.decode(new byte[]{}, 4));
        splashExtraDataImpl.disableRotate = json.optBoolean(StringDecoder.decode(new byte[]{}, 37));
        splashExtraDataImpl.disableSlide = json.optBoolean(Base64DecoderKt.decode(new byte[]{}, 89));
    }

    private static JSONObject writeFields(SplashExtraDataImpl splashExtraDataImpl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true flags are written, and false is left out, which matches what optBoolean
        // reports for a missing key.
        if (splashExtraDataImpl.disableShake) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 196), splashExtraDataImpl.disableShake);
        }
        if (splashExtraDataImpl.disableRotate) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 140), splashExtraDataImpl.disableRotate);
        }
        if (splashExtraDataImpl.disableSlide) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 215), splashExtraDataImpl.disableSlide);
        }
        return json;
    }
}
