/*
 * Converts an AdStyleInfo.AdBrowseInfo to and from a JSONObject using two int fields and one
 * string field. The public JsonConverter methods cast the generic JsonModel and hand off to
 * private static helpers. Every JSON key is computed at run time by a decoder call rather than
 * written as a literal. Parsing fills the model in place, while serializing writes only
 * non-default values, so a zero or empty field is left out and reads back as the same default.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdBrowseInfoJsonParser implements JsonConverter {
    private static void parseJson(AdStyleInfo.AdBrowseInfo adBrowseInfo, JSONObject el) {
        if (el == null) {
            return;
        }
        // optInt yields 0 when the key is absent or not numeric, which is the same value toJson
        // treats as "leave out".
        adBrowseInfo.enableAdBrowse = el.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 199));
        adBrowseInfo.adBrowseDuration = el.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 74));
        adBrowseInfo.rewardDescription = el.optString(StringDecoder.decode(new byte[0], 5));
        // optString turns a JSON null into the text "null", so that text is mapped back to an
        // empty string; a real string "null" is cleared as well.
        if (JSONObject.NULL.toString().equals(adBrowseInfo.rewardDescription)) {
            adBrowseInfo.rewardDescription = "";
        }
    }

    /**
     * When el is null a fresh object is created; otherwise entries are added to the caller's
     * object and that same instance is returned.
     */
    private static JSONObject toJson(AdStyleInfo.AdBrowseInfo adBrowseInfo, JSONObject el) {
        if (el == null) {
            el = new JSONObject();
        }
        if (adBrowseInfo.enableAdBrowse != 0) {
            JsonUtils.putValue(el, Base64DecoderKt.decodeAndDecrypt(new byte[0], 121), adBrowseInfo.enableAdBrowse);
        }
        if (adBrowseInfo.adBrowseDuration != 0) {
            JsonUtils.putValue(el, StringDecoder.decode(new byte[0], 155), adBrowseInfo.adBrowseDuration);
        }
        if (adBrowseInfo.rewardDescription != null && !adBrowseInfo.rewardDescription.equals("")) {
            JsonUtils.putValue(el, StringDecoder.decode(new byte[0], 13), adBrowseInfo.rewardDescription);
        }
        return el;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject el) {
        parseJson((AdStyleInfo.AdBrowseInfo) jsonModel, el);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject el) {
        return toJson((AdStyleInfo.AdBrowseInfo) jsonModel, el);
    }
}
