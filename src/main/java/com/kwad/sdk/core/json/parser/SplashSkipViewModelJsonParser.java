/*
 * Stores the skipSecond count of SplashSkipViewModel in JSON and reads it back. parseJson and
 * toJson cast the model and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.util.text.codec.StringDecoder;
import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashSkipViewModelJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((SplashSkipViewModel) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((SplashSkipViewModel) jsonModel, json);
    }

    private static void parseFields(SplashSkipViewModel splashSkipViewModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is absent or not numeric, replacing any earlier value.
        splashSkipViewModel.skipSecond = json.optInt(Base64DecoderKt.decode(new byte[]{}, 175));
    }

    private static JSONObject writeFields(SplashSkipViewModel splashSkipViewModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A zero count is left out of the output, since optInt reads a missing key as 0 in any
        // case.
        if (splashSkipViewModel.skipSecond != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 86), splashSkipViewModel.skipSecond);
        }
        return json;
    }
}
