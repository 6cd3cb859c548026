/*
 * Maps a TkPageInfo, holding url and title strings and an enabled flag, to and from JSON. The
 * reader turns JSON nulls into empty strings, and the writer leaves out every field equal to the
 * reader's missing-key default, so the two agree on what an absent key means.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.string.util.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TkPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebPageInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException for any model that is not a TkPageInfo.
        readFromJson((TkPageInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((TkPageInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(TkPageInfo tkPageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        tkPageInfo.url = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212));
        // An explicit JSON null comes back from optString as the text "null", and it is stored as
        // "" to match a missing key.
        if (JSONObject.NULL.toString().equals(tkPageInfo.url)) {
            tkPageInfo.url = "";
        }
        tkPageInfo.title = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89));
        if (JSONObject.NULL.toString().equals(tkPageInfo.title)) {
            tkPageInfo.title = "";
        }
        // enabled becomes false when the key is absent or not convertible to a boolean.
        tkPageInfo.enabled = jSONObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 115));
    }

    private static JSONObject writeToJson(TkPageInfo tkPageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = tkPageInfo.url;
        // A null or empty url is skipped; either one reads back as "".
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 235), tkPageInfo.url);
        }
        String str2 = tkPageInfo.title;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210), tkPageInfo.title);
        }
        // Only true is written, since the reader treats a missing flag as false.
        if (tkPageInfo.enabled) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 99), tkPageInfo.enabled);
        }
        // Returns the caller's target filled in place, or a new object if none was given.
        return jSONObject;
    }
}
