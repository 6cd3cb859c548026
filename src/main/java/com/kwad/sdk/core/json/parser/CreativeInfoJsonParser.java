/*
 * Maps a CreativeInfo to and from JSON through the JsonConverter interface, reading and writing a
 * long id and an int style under keys produced by decode calls. Both entry points cast the model,
 * so any other type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.text.strings.StringDecoder;
import com.kwad.components.core.webview.jshandler.CreativeInfoHandler.CreativeInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CreativeInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseCreativeInfo((CreativeInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildCreativeInfoJson((CreativeInfo) jsonModel, jSONObject);
    }

    private static void parseCreativeInfo(CreativeInfo creativeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // When the key is absent or not numeric, optLong falls back to a value parsed from a
        // decoded string. That parse runs on every call, even when the key is present, so a
        // non-numeric string throws NumberFormatException.
        creativeInfo.creativeId = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 154), new Long(Base64DecoderKt.decode(new byte[]{}, 98)).longValue());
        creativeInfo.adStyle = jSONObject.optInt(Base64DecoderKt.decode(new byte[]{}, 124), new Integer(StringDecoder.decode(new byte[]{}, 140)).intValue());
    }

    private static JSONObject buildCreativeInfoJson(CreativeInfo creativeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Unlike the skip-on-zero pattern elsewhere, both fields are written unconditionally, zero
        // included.
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decode(new byte[]{}, 190), creativeInfo.creativeId);
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decode(new byte[]{}, 96), creativeInfo.adStyle);
        return jSONObject;
    }
}
