/*
 * Reads and writes the name and value strings of a NamedItem. Reading with null JSON returns early
 * and keeps the current fields. Otherwise each field becomes the string found, or "" when it is
 * missing or JSON null. Writing adds a field only when it is non-empty, to the passed object or to
 * a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OOO.oo.O;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.report.model.NamedItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NamedItemParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((NamedItem) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((NamedItem) jsonModel, jSONObject);
    }

    private static void readFields(NamedItem namedItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        namedItem.name =
                jSONObject.optString(O.ooO0OOoO(new byte[]{}, 232));
        // optString returns "null" for a JSON null value; it is mapped to "", which the writer
        // then treats as unset.
        if (JSONObject.NULL.toString().equals(namedItem.name)) {
            namedItem.name = "";
        }
        namedItem.value =
                jSONObject.optString(
                        O.ooO0OOoO(new byte[]{}, 102));
        if (JSONObject.NULL.toString().equals(namedItem.value)) {
            namedItem.value = "";
        }
    }

    private static JSONObject writeFields(NamedItem namedItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = namedItem.name;
        // With name "a" and value "", only the name entry is written.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(
                    jSONObject, O.ooO0OOoO(new byte[]{}, 28), namedItem.name);
        }
        String str2 = namedItem.value;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(
                    jSONObject, O.ooO0OOoO(new byte[]{}, 217), namedItem.value);
        }
        return jSONObject;
    }
}
