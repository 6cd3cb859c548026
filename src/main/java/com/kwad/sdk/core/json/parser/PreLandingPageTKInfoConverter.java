/*
 * Converts the preLandingPageShowType int of AdMatrixInfo.PreLandingPageTKInfo to and from JSON
 * under a decoded key. Unlike the converters that skip zeros, toJson always writes the value. When
 * the key is absent, parseJson falls back to an Integer parsed from a decoded string rather than
 * to 0.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.text.internal.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PreLandingPageTKInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        AdMatrixInfo.PreLandingPageTKInfo info;
        byte encoded[];
        info = (AdMatrixInfo.PreLandingPageTKInfo)jsonModel;
        if(json == null)
            return;
        encoded = new byte[0];
        // The Integer constructor throws NumberFormatException if the decoded fallback string is
        // not a whole number, and it does so before optInt is called.
        info.preLandingPageShowType = json.optInt(Base64DecoderKt.decodeAndDecrypt(encoded, 140), (new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[0], 227))).intValue());
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AdMatrixInfo.PreLandingPageTKInfo info;
        byte encoded[];

        if(json == null)
            json = new JSONObject();
        info = (AdMatrixInfo.PreLandingPageTKInfo)jsonModel;
        encoded = new byte[0];
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(encoded, 177), info.preLandingPageShowType);

        return json;
    }
}
