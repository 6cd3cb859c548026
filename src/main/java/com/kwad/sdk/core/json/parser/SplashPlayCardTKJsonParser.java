/*
 * Converts the single int tkTimeout of AdMatrixInfo.SplashPlayCardTKInfo to and from JSON, casting
 * the generic model in parseJson and toJson before calling the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.util.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashPlayCardTKJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdMatrixInfo.SplashPlayCardTKInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdMatrixInfo.SplashPlayCardTKInfo) jsonModel, json);
    }

    private static void parseFields(AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback for a missing or non-numeric key is parsed from decoded text with new
        // Integer before optInt runs. A non-decimal string therefore throws NumberFormatException
        // even when the key is present.
        splashPlayCardTKInfo.tkTimeout = json.optInt(StringDecoder.decode(new byte[]{}, 55), new Integer(StringDecoder.decode(new byte[]{}, 182)).intValue());
    }

    private static JSONObject writeFields(AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The value is written unconditionally, so a timeout of 0 still appears in the output.
        JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 86), splashPlayCardTKInfo.tkTimeout);
        return json;
    }
}
