/*
 * Maps a commercial-info model to and from a JSONObject. parseJson and toJson cast the model and
 * delegate to readFields and writeFields, so any other JsonModel type throws ClassCastException.
 * Reading sets three int fields and four string fields and turns JSON null strings into "".
 * Writing skips every field still at 0, null or "", so the output holds only set values.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64Decoder;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((com.kwad.sdk.commercial.model.CommercialInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((com.kwad.sdk.commercial.model.CommercialInfo) jsonModel, json);
    }

    /**
     * A null json returns without touching info. Otherwise all seven fields are assigned, so an
     * absent status, code or subCode resets to 0 and an absent string resets to "".
     */
    private static void readFields(com.kwad.sdk.commercial.model.CommercialInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.status = json.optInt(StringDecoder.decode(new byte[]{}, 30));
        info.url = json.optString(Base64Decoder.decodeAndDecrypt(new byte[]{}, 198));
        // optString turns a JSON null into the text "null", which is replaced here by "", as for
        // each string field below.
        if (JSONObject.NULL.toString().equals(info.url)) {
            info.url = "";
        }
        info.info = json.optString(Base64Decoder.decodeAndDecrypt(new byte[]{}, 124));
        if (JSONObject.NULL.toString().equals(info.info)) {
            info.info = "";
        }
        info.detail = json.optString(Base64Decoder.decodeAndDecrypt(new byte[]{}, 23));
        if (JSONObject.NULL.toString().equals(info.detail)) {
            info.detail = "";
        }
        info.extra = json.optString(Base64Decoder.decodeAndDecrypt(new byte[]{}, 57));
        if (JSONObject.NULL.toString().equals(info.extra)) {
            info.extra = "";
        }
        info.code = json.optInt(Base64Decoder.decodeAndDecrypt(new byte[]{}, 83));
        info.subCode = json.optInt(StringDecoder.decode(new byte[]{}, 68));
    }

    /**
     * Adds keys to the given object instead of building a separate one, so entries already in json
     * are returned along with those written here; a new object is made only when json is null.
     */
    private static JSONObject writeFields(com.kwad.sdk.commercial.model.CommercialInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (info.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 112), info.status);
        }
        String url = info.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 205), info.url);
        }
        String infoText = info.info;
        // Null and "" are skipped alike, so a string field that was read back as "" from a JSON
        // null is not written out again.
        if (infoText != null && !infoText.equals("")) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 76), info.info);
        }
        String detail = info.detail;
        if (detail != null && !detail.equals("")) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 34), info.detail);
        }
        String extra = info.extra;
        if (extra != null && !extra.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 228), info.extra);
        }
        // code and subCode are tested independently: a subCode of 5 with a code of 0 yields only
        // the subCode key.
        if (info.code != 0) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 122), info.code);
        }
        if (info.subCode != 0) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 35), info.subCode);
        }
        return json;
    }
}
