/*
 * Converts a style info to and from JSON through its title string. Reading leaves the model
 * unchanged when the JSON is null, and otherwise stores the title, or "" when it is missing or
 * JSON null. Writing adds the title only when it is non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OOO.oo.O;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class StyleInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdMatrixInfo.StyleInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.StyleInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdMatrixInfo.StyleInfo styleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        styleInfo.title =
                jSONObject.optString(
                        O.ooO0OOoO(new byte[]{}, 177));
        // optString returns "null" for a JSON null value; storing "" instead makes it look the
        // same as a missing title.
        if (JSONObject.NULL.toString().equals(styleInfo.title)) {
            styleInfo.title = "";
        }
    }

    private static JSONObject writeFields(AdMatrixInfo.StyleInfo styleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = styleInfo.title;
        // A null or "" title leaves the returned object without a title entry.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(
                    jSONObject, O.ooO0OOoO(new byte[]{}, 79), styleInfo.title);
        }
        return jSONObject;
    }
}
