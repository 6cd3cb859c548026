/*
 * Converts ReflectNode.ReflectArgs to and from JSON: a name string, an optional flag, and a list
 * of ReflectNode.ReflectValue entries, each filled by its own parseJson. The overrides cast the
 * JsonModel and forward to private static helpers, and every key comes from a decoder call.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.reflect.ReflectNode;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NamedItemJsonParser implements JsonConverter {
    private static void parseJson(ReflectNode.ReflectArgs reflectArgs, JSONObject el) {
        if (el == null) {
            return;
        }
        reflectArgs.name = el.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 102));
        // optString reads a JSON null as the text "null", so that case is stored as an empty name.
        if (JSONObject.NULL.toString().equals(reflectArgs.name)) {
            reflectArgs.name = "";
        }
        // optBoolean defaults to false, matching toJson, which writes the flag only when it is
        // true.
        reflectArgs.optional = el.optBoolean(StringDecoder.decode(new byte[0], 103));
        // The list is rebuilt on every parse. A missing array leaves it empty, and each array
        // element, whether an object or not, adds exactly one ReflectValue.
        reflectArgs.values = new ArrayList();
        JSONArray optJSONArray = el.optJSONArray(StringDecoder.decode(new byte[0], 88));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                ReflectNode.ReflectValue value = new ReflectNode.ReflectValue();
                value.parseJson(optJSONArray.optJSONObject(i));
                reflectArgs.values.add(value);
            }
        }
    }

    private static JSONObject toJson(ReflectNode.ReflectArgs reflectArgs, JSONObject el) {
        if (el == null) {
            el = new JSONObject();
        }
        // Null and empty names are both omitted, so either one reads back as an empty string.
        if (!(reflectArgs.name == null || reflectArgs.name.equals(""))) {
            JsonUtils.putValue(el, Base64DecoderKt.decodeAndDecrypt(new byte[0], 1), reflectArgs.name);
        }
        if (reflectArgs.optional) {
            JsonUtils.putValue(el, StringDecoder.decode(new byte[0], 42), reflectArgs.optional);
        }
        // The values list is written unconditionally, even when it is empty or null.
        JsonUtils.putValue(el, StringDecoder.decode(new byte[0], 167), reflectArgs.values);
        return el;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject el) {
        parseJson((ReflectNode.ReflectArgs) jsonModel, el);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject el) {
        return toJson((ReflectNode.ReflectArgs) jsonModel, el);
    }
}
