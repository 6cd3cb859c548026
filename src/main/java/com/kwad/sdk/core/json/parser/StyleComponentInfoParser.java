/*
 * Converts a style component, made of two nested template infos (play card and end card) and one
 * boolean flag. Reading builds both template infos anew, lets each parse its own sub-object, and
 * then reads the flag, which is false when missing. Writing passes both nested models to
 * JsonUtils.putModel every time and adds the flag only when it is true.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class StyleComponentInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdMatrixInfo.StyleComponentInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.StyleComponentInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdMatrixInfo.StyleComponentInfo styleComponentInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The field is assigned before parsing, so even when the entry is missing it holds a new
        // ComponentTemplateInfo that received null; the end card follows the same pattern.
        styleComponentInfo.playCardInfo = new AdMatrixInfo.ComponentTemplateInfo();
        styleComponentInfo.playCardInfo.parseJson(
                jSONObject.optJSONObject(
                        O.ooO0OOoO(new byte[]{}, 124)));
        styleComponentInfo.endCardInfo = new AdMatrixInfo.ComponentTemplateInfo();
        styleComponentInfo.endCardInfo.parseJson(
                jSONObject.optJSONObject(ooO0OOoO.ooO0OOoO(new byte[]{}, 179)));
        // optBoolean gives false for a missing entry, which matches the writer leaving out a false
        // flag.
        styleComponentInfo.styleComponentFlag =
                jSONObject.optBoolean(
                        O.ooO0OOoO(new byte[]{}, 13));
    }

    private static JSONObject writeFields(
            AdMatrixInfo.StyleComponentInfo styleComponentInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Both nested models are written without the null or empty checks the scalar fields get.
        JsonUtils.putModel(
                jSONObject,
                O.ooO0OOoO(new byte[]{}, 235),
                styleComponentInfo.playCardInfo);
        JsonUtils.putModel(
                jSONObject,
                ooO0OOoO.ooO0OOoO(new byte[]{}, 86),
                styleComponentInfo.endCardInfo);
        // Only true is emitted; a false flag produces no entry.
        if (styleComponentInfo.styleComponentFlag) {
            JsonUtils.putValue(
                    jSONObject,
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 140),
                    styleComponentInfo.styleComponentFlag);
        }
        return jSONObject;
    }
}
