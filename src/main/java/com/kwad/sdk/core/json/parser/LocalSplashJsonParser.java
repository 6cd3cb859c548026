/*
 * Converts a LocalSplashInfo to and from JSON by copying its long timeMillis and int count fields.
 * parseJson and toJson cast the generic model and hand it to static helpers. Parsing a null object
 * leaves the model untouched. Writing leaves out zero values, which optLong and optInt also return
 * for an absent key.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.util.text.codec.StringDecoder;
import com.kwad.components.ad.splashscreen.local.LocalSplashInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class LocalSplashJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((LocalSplashInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((LocalSplashInfo) jsonModel, json);
    }

    private static void parseFields(LocalSplashInfo localSplashInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong and optInt yield 0 when a key is absent or not numeric, so missing data resets
        // both fields to 0 instead of keeping earlier values.
        localSplashInfo.timeMillis = json.optLong(Base64DecoderKt.decode(new byte[]{}, 194));
        localSplashInfo.count = json.optInt(StringDecoder.decode(new byte[]{}, 216));
    }

    private static JSONObject writeFields(LocalSplashInfo localSplashInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (localSplashInfo.timeMillis != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 94), localSplashInfo.timeMillis);
        }
        if (localSplashInfo.count != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 131), localSplashInfo.count);
        }
        return json;
    }
}
