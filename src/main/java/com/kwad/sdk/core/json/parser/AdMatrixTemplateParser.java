/*
 * Converts a matrix template model between JSON and its two fields, a string template id and an
 * int render type. Parsing turns an absent or null id into an empty string and a missing render
 * type into 0. Serializing skips exactly those empty values, so parsing the written object gives
 * back the same model.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.protect.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdMatrixTemplateParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseTemplate((AdMatrixInfo.BaseMatrixTemplate) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toTemplateJson((AdMatrixInfo.BaseMatrixTemplate) jsonModel, json);
    }

    private static void parseTemplate(AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate, JSONObject json) {
        // With no JSON the method returns early and the existing field values stay as they were.
        if (json == null) {
            return;
        }
        
        baseMatrixTemplate.templateId = json.optString(
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161));
        // optString can turn a JSON null into the text "null"; comparing against
        // JSONObject.NULL.toString() maps that back to an empty id, so a key holding JSON null
        // yields "" rather than "null".
        if (org.json.JSONObject.NULL.toString().equals(baseMatrixTemplate.templateId)) {
            baseMatrixTemplate.templateId = "";
        }
        baseMatrixTemplate.renderType =
                json.optInt(StringDecoder.decode(new byte[]{}, 207));
    }

    private static JSONObject toTemplateJson(AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate,
                                             JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String templateId = baseMatrixTemplate.templateId;
        // Both null and empty ids are left out, so only an id with content is written.
        if (templateId != null && !templateId.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 60), baseMatrixTemplate.templateId);
        }
        // A render type of 0 is omitted, the same value parseTemplate assigns when the key is
        // missing.
        if (baseMatrixTemplate.renderType != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 159), baseMatrixTemplate.renderType);
        }
        return json;
    }
}
