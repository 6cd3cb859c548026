/*
 * Converts a TemplateConfig to and from JSON with three string fields: h5Url, h5Version and
 * h5Checksum. Each field is read with optString, which gives an empty string when the key is
 * missing, and the "null" text produced by a JSON null is reset to empty. Serializing mirrors that
 * by writing only non-null, non-empty fields. The JsonConverter overrides cast the generic model
 * and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TemplateConfigJsonParser implements JsonConverter {
    private static void parseJson(TemplateConfig templateConfig, JSONObject el) {
        if (el == null) {
            return;
        }
        // Fields are assigned independently, so an object that carries only a version leaves the
        // URL and checksum empty, replacing any earlier values.
        templateConfig.h5Url = el.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 25));
        if (JSONObject.NULL.toString().equals(templateConfig.h5Url)) {
            templateConfig.h5Url = "";
        }
        templateConfig.h5Version = el.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 186));
        if (JSONObject.NULL.toString().equals(templateConfig.h5Version)) {
            templateConfig.h5Version = "";
        }
        templateConfig.h5Checksum = el.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 139));
        if (JSONObject.NULL.toString().equals(templateConfig.h5Checksum)) {
            templateConfig.h5Checksum = "";
        }
    }

    private static JSONObject toJson(TemplateConfig templateConfig, JSONObject el) {
        if (el == null) {
            el = new JSONObject();
        }
        // When el is non-null the entries are merged into the caller's object and that same
        // instance is returned; otherwise a new object is built and returned.
        if (templateConfig.h5Url != null && !templateConfig.h5Url.equals("")) {
            JsonUtils.putValue(el, Base64DecoderKt.decodeAndDecrypt(new byte[0], 4), templateConfig.h5Url);
        }
        if (templateConfig.h5Version != null && !templateConfig.h5Version.equals("")) {
            JsonUtils.putValue(el, StringDecoder.decode(new byte[0], 124), templateConfig.h5Version);
        }
        if (templateConfig.h5Checksum != null && !templateConfig.h5Checksum.equals("")) {
            JsonUtils.putValue(el, StringDecoder.decode(new byte[0], 75), templateConfig.h5Checksum);
        }
        return el;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject el) {
        parseJson((TemplateConfig) jsonModel, el);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject el) {
        return toJson((TemplateConfig) jsonModel, el);
    }
}
