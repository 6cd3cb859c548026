/*
 * Copies four end-card settings of AdMatrixInfo.SplashEndCardTKInfo between the model and a
 * JSONObject: two ints and two boolean flags. parseJson delegates to parseFields and toJson to
 * writeFields after casting. A model of any other type fails with ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.util.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashEndCardTKJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdMatrixInfo.SplashEndCardTKInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdMatrixInfo.SplashEndCardTKInfo) jsonModel, json);
    }

    private static void parseFields(AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each fallback is built from decoded text before optInt or optBoolean runs, so it is
        // evaluated even when the key is present. new Integer parses the text as a decimal int and
        // throws NumberFormatException otherwise. new Boolean yields true only for text equal to
        // "true" ignoring case, and false for anything else.
        splashEndCardTKInfo.endCardCountDaily = json.optInt(StringDecoder.decode(new byte[]{}, 58), new Integer(StringDecoder.decode(new byte[]{}, 207)).intValue());
        splashEndCardTKInfo.endCardShowSecond = json.optInt(StringDecoder.decode(new byte[]{}, 17), new Integer(StringDecoder.decode(new byte[]{}, 201)).intValue());
        splashEndCardTKInfo.endCardFullScreenClick = json.optBoolean(Base64DecoderKt.decode(new byte[]{}, 71), new Boolean(Base64DecoderKt.decode(new byte[]{}, 140)).booleanValue());
        splashEndCardTKInfo.endCardShowCountDown = json.optBoolean(Base64DecoderKt.decode(new byte[]{}, 199), new Boolean(StringDecoder.decode(new byte[]{}, 185)).booleanValue());
    }

    private static JSONObject writeFields(AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Every field is written, including 0 and false, so the output always carries four
        // entries, unlike the writers that skip default values.
        JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 107), splashEndCardTKInfo.endCardCountDaily);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 88), splashEndCardTKInfo.endCardShowSecond);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 6), splashEndCardTKInfo.endCardFullScreenClick);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 155), splashEndCardTKInfo.endCardShowCountDown);
        return json;
    }
}
