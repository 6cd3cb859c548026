/*
 * Converts AdMatrixInfo.SplashSlideInfo to and from JSON: two strings, two ints, and a nested
 * DownloadTexts whose fields are left to its own parseJson and to JsonUtils.putJsonModel.
 * parseJson and toJson cast the generic model and call the static helpers. Reading turns absent or
 * JSON-null strings into empty text. Writing omits empty strings and zero ints, so the output
 * holds only non-default values apart from the nested object.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.util.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashSlideInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdMatrixInfo.SplashSlideInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdMatrixInfo.SplashSlideInfo) jsonModel, json);
    }

    private static void parseFields(AdMatrixInfo.SplashSlideInfo splashSlideInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns "" for an absent key but the text "null" for a JSON null value. The
        // check below turns that text into "", which also catches a literal string "null".
        splashSlideInfo.title = json.optString(Base64DecoderKt.decode(new byte[]{}, 87));
        if (JSONObject.NULL.toString().equals(splashSlideInfo.title)) {
            splashSlideInfo.title = "";
        }
        splashSlideInfo.subtitle = json.optString(Base64DecoderKt.decode(new byte[]{}, 235));
        if (JSONObject.NULL.toString().equals(splashSlideInfo.subtitle)) {
            splashSlideInfo.subtitle = "";
        }
        splashSlideInfo.style = json.optInt(StringDecoder.decode(new byte[]{}, 132));
        splashSlideInfo.convertDistance = json.optInt(Base64DecoderKt.decode(new byte[]{}, 159));
        // A fresh DownloadTexts replaces any earlier one on every parse, even if no nested object
        // is present and null is passed to its parseJson.
        splashSlideInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
        splashSlideInfo.downloadTexts.parseJson(json.optJSONObject(Base64DecoderKt.decode(new byte[]{}, 47)));
    }

    private static JSONObject writeFields(AdMatrixInfo.SplashSlideInfo splashSlideInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String title = splashSlideInfo.title;
        // Null and empty titles are skipped, and the subtitle below follows the same rule.
        if (!(title == null || title.equals(""))) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 40), splashSlideInfo.title);
        }
        String subtitle = splashSlideInfo.subtitle;
        if (!(subtitle == null || subtitle.equals(""))) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 95), splashSlideInfo.subtitle);
        }
        if (splashSlideInfo.style != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 200), splashSlideInfo.style);
        }
        if (splashSlideInfo.convertDistance != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decode(new byte[]{}, 253), splashSlideInfo.convertDistance);
        }
        JsonUtils.putJsonModel(json, Base64DecoderKt.decode(new byte[]{}, 38), splashSlideInfo.downloadTexts);
        return json;
    }
}
