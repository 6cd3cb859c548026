/*
 * Converts a stack rule, a class name and a method name, to and from JSON. A null JSON argument
 * makes reading return early, so the existing names stay in place. Otherwise both names are
 * overwritten, and an absent or null entry becomes "". Writing reuses the passed object or creates
 * one, and adds each name only when it is non-empty.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.sdk.context.BlockConfigManager.Config.StackRule;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PageLinkInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((StackRule) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((StackRule) jsonModel, jSONObject);
    }

    private static void readFields(StackRule stackRule, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        stackRule.className =
                jSONObject.optString(O.ooO0OOoO(new byte[]{}, 104));
        // JSON null reaches here as the text "null" from optString; it is replaced with "" so that
        // it matches a missing entry.
        if (JSONObject.NULL.toString().equals(stackRule.className)) {
            stackRule.className = "";
        }
        stackRule.methodName =
                jSONObject.optString(
                        ooO0OOoO.ooO0OOoO(new byte[]{}, 174));
        // The method name is handled on its own, so a null class name does not stop it being read.
        if (JSONObject.NULL.toString().equals(stackRule.methodName)) {
            stackRule.methodName = "";
        }
    }

    private static JSONObject writeFields(StackRule stackRule, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = stackRule.className;
        // A rule that sets only the class name produces an object with just that one entry.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(
                    jSONObject,
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 14),
                    stackRule.className);
        }
        String str2 = stackRule.methodName;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(
                    jSONObject,
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 110),
                    stackRule.methodName);
        }
        return jSONObject;
    }
}
