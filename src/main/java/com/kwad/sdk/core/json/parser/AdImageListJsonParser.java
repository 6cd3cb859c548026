/*
 * Reads and writes a BlockConfigManager.Config, which holds a list of class-name strings and a
 * list of StackRule objects. When JSON is given, parsing replaces both lists with new ArrayLists
 * before filling them from JSON arrays. A missing array therefore leaves an empty list rather than
 * null or old contents, and each StackRule parses its own element. Serializing writes both lists
 * without any guard into the given or a fresh JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.sdk.context.BlockConfigManager.Config;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdImageListJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Throws ClassCastException if the model is not a Config.
        parseFields((Config)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((Config)jsonModel, jSONObject);
    }

    private static void parseFields(Config config, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Resetting the list first means entries from an earlier parse never carry over.
        config.classNames = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32));
        if (optJSONArray != null) {
            // Element order is kept; for example, ["a","b"] gives classNames [a, b].
            for (int i10 = 0; i10 < optJSONArray.length(); i10++) {
                // Elements must be strings: a number or JSON null element is not a String, so the
                // cast throws ClassCastException.
                config.classNames.add((String)optJSONArray.opt(i10));
            }
        }
        config.stackRules = new ArrayList<>();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242));
        if (optJSONArray2 != null) {
            for (int i11 = 0; i11 < optJSONArray2.length(); i11++) {
                Config.StackRule stackRule = new Config.StackRule();
                // optJSONObject returns null for a non-object element, and a rule is still added
                // either way, so the list size always matches the array length.
                stackRule.parseJson(optJSONArray2.optJSONObject(i11));
                config.stackRules.add(stackRule);
            }
        }
    }

    private static JSONObject toJson(Config config, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Both lists are written even when empty; how a list is stored is left to
        // JsonUtils.putValue.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 22), config.classNames);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 67), config.stackRules);
        return jSONObject;
    }
}
