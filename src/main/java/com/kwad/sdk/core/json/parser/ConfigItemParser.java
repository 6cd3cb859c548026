/*
 * Reads and writes the string key and value of a KeyValueConfigItem.Entry. Parsing turns JSON null
 * into an empty string, and writing leaves out null or empty strings. As a result, an entry
 * without a key or value round-trips as empty strings.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.KeyValueConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ConfigItemParser implements JsonConverter {
    private static void fromJson(KeyValueConfigItem.Entry entry, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        entry.key = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 94));
        // optString renders a JSON null as the text "null", which equals
        // JSONObject.NULL.toString(), so this stores "" instead; a literal "null" string is mapped
        // to "" too, and an absent key already yields "".
        if (JSONObject.NULL.toString().equals(entry.key)) {
            entry.key = "";
        }
        entry.value = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 16));
        if (JSONObject.NULL.toString().equals(entry.value)) {
            entry.value = "";
        }
    }

    private static JSONObject toJson(KeyValueConfigItem.Entry entry, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and "" are both skipped, so an entry whose value is null writes no value key and
        // parses back with value "".
        if (entry.key != null && !entry.key.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 68), entry.key);
        }
        if (entry.value != null && !entry.value.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 87), entry.value);
        }
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel entry, JSONObject jSONObject) {
        // The cast fails with ClassCastException unless the model is a KeyValueConfigItem.Entry.
        fromJson((KeyValueConfigItem.Entry) entry, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((KeyValueConfigItem.Entry) jsonModel, jSONObject);
    }
}
