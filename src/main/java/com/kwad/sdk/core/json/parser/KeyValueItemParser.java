/*
 * Maps a key/value item to and from JSON. parseJson overwrites both string fields from the given
 * object, and toJson writes them into the given object or a new one. An entry that is missing or
 * JSON null reads as "". An empty or null field is left out on write, so an item with both fields
 * empty produces an empty object.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.components.core.webview.jshandler.KeyValueHandler.KeyValueItem;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class KeyValueItemParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((KeyValueItem) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((KeyValueItem) jsonModel, jSONObject);
    }

    private static void readFields(KeyValueItem keyValueItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        keyValueItem.key =
                jSONObject.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 191));
        // optString yields "null" for a JSON null value; it is turned into "" so callers see a
        // single empty value, as they do for a missing entry.
        if (JSONObject.NULL.toString().equals(keyValueItem.key)) {
            keyValueItem.key = "";
        }
        keyValueItem.value =
                jSONObject.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 242));
        if (JSONObject.NULL.toString().equals(keyValueItem.value)) {
            keyValueItem.value = "";
        }
    }

    private static JSONObject writeFields(KeyValueItem keyValueItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = keyValueItem.key;
        // Each field is checked on its own; a key of "" with a value of "v" yields an object
        // holding only the value entry.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(
                    jSONObject,
                    O.ooO0OOoO(new byte[]{}, 36),
                    keyValueItem.key);
        }
        String str2 = keyValueItem.value;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(
                    jSONObject,
                    O.ooO0OOoO(new byte[]{}, 166),
                    keyValueItem.value);
        }
        return jSONObject;
    }
}
