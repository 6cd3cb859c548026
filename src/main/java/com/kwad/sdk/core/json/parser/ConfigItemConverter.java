/*
 * Reads and writes the primary and secondary int values of a KeyConfigItem.ConfigItemHolder
 * through the JsonConverter interface. The overrides cast the JsonModel and delegate to the static
 * helpers. Parsing falls back to a decoded default for each value, and writing always emits both
 * values.
 */
package com.kwad.sdk.core.json.parser;

import app.strings.codec.decode.util.DecryptUtil;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.KeyConfigItem;
import com.kwad.sdk.utils.JsonUtils;
import com.protect.strings.runtime.StringDecoder;

import org.json.JSONObject;

public final class ConfigItemConverter implements JsonConverter {

    private static void parseFromJson(KeyConfigItem.ConfigItemHolder configItemHolder, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt returns the fallback when the key is missing or not convertible to int. The
        // fallback is built by Integer.valueOf on a decoded string before optInt runs, even when
        // the key is present, so a string that is not an integer throws NumberFormatException
        // here.
        configItemHolder.primaryValue =
                jSONObject.optInt(DecryptUtil.decodeAndDecrypt(new byte[]{}, 60),
                        Integer.valueOf(DecryptUtil.decodeAndDecrypt(new byte[]{}, 25)).intValue());
        configItemHolder.secondaryValue =
                jSONObject.optInt(StringDecoder.decode(new byte[]{}, 247),
                        Integer.valueOf(StringDecoder.decode(new byte[]{}, 195)).intValue());
    }

    /**
     * Writes into the given object, or into a new one when that is null, and returns it. The
     * holder must be non-null because its fields are read directly.
     */
    private static JSONObject toJson(KeyConfigItem.ConfigItemHolder configItemHolder, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Both values are written unconditionally, so a 0 is stored as an explicit entry rather
        // than left to the parse fallback.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 50), configItemHolder.primaryValue);
        JsonUtils.putValue(jSONObject, DecryptUtil.decodeAndDecrypt(new byte[]{}, 27), configItemHolder.secondaryValue);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        parseFromJson((KeyConfigItem.ConfigItemHolder) obj, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return toJson((KeyConfigItem.ConfigItemHolder) obj, jSONObject);
    }
}
