/*
 * Carries the templateId of a TachikomaTemplate between the model and a JSONObject, with parseJson
 * and toJson casting the model and delegating to readTemplate and writeTemplate.
 */
package com.kwad.sdk.core.json.parser;

import com.string.codec.decoder.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TachikomaTemplate;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TemplateJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readTemplate((TachikomaTemplate) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeTemplate((TachikomaTemplate) jsonModel, jSONObject);
    }

    /**
     * With a null source the model keeps its templateId. Otherwise a missing key yields an empty
     * string, and a JSON null, which optString returns as the text of JSONObject.NULL, is also
     * reduced to an empty string.
     */
    private static void readTemplate(TachikomaTemplate tachikomaTemplate, JSONObject jSONObject) {
        if (jSONObject != null) {
            tachikomaTemplate.templateId = jSONObject.optString(StringDecoder.decode(new byte[]{}, 3));
            if (JSONObject.NULL.toString().equals(tachikomaTemplate.templateId)) {
                tachikomaTemplate.templateId = "";
            }
        }
    }

    private static JSONObject writeTemplate(TachikomaTemplate tachikomaTemplate, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A null or empty templateId adds nothing, so the result may be the unchanged input
        // object.
        if (tachikomaTemplate.templateId != null && !tachikomaTemplate.templateId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 0), tachikomaTemplate.templateId);
        }
        return jSONObject;
    }
}
