/*
 * Maps ABParams to and from JSON for the JsonConverter contract. parseJson and toJson cast the
 * model to ABParams and delegate to static helpers that read or write four int flags and one
 * string. Reading falls back to 0 or an empty string for missing keys, and writing leaves out any
 * field still at 0 or empty, so such a value and an absent key round-trip to the same state.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AbParamsParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if any other JsonModel is passed in.
        parseFields((ABParams) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonFields((ABParams) jsonModel, json);
    }

    private static void parseFields(ABParams params, JSONObject json) {
        // A null object leaves the model untouched rather than resetting its fields.
        if (json == null) {
            return;
        }
        params.videoBlackAreaClick = json.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 197));
        params.videoBlackAreaNewStyle = json.optInt(O.ooO0OOoO(new byte[]{}, 104));
        params.drawActionBarTimes = json.optString(O.ooO0OOoO(new byte[]{}, 91));
        // optString turns a JSON null into the text "null"; this maps it back to an empty string
        // so that it matches the absent-key case.
        if (JSONObject.NULL.toString().equals(params.drawActionBarTimes)) {
            params.drawActionBarTimes = "";
        }
        params.showVideoAtH5 = json.optInt(O.ooO0OOoO(new byte[]{}, 185));
        params.playableStyle = json.optInt(O.ooO0OOoO(new byte[]{}, 254));
    }

    private static JSONObject toJsonFields(ABParams params, JSONObject json) {
        // Writes into the caller's object when one is given, so existing keys there survive; a
        // fresh object is made only for null.
        if (json == null) {
            json = new JSONObject();
        }
        int videoBlackAreaClick = params.videoBlackAreaClick;
        if (videoBlackAreaClick != 0) {
            JsonUtils.putValue(json, O.ooO0OOoO(new byte[]{}, 216), videoBlackAreaClick);
        }
        int videoBlackAreaNewStyle = params.videoBlackAreaNewStyle;
        if (videoBlackAreaNewStyle != 0) {
            JsonUtils.putValue(json, O.ooO0OOoO(new byte[]{}, 189), videoBlackAreaNewStyle);
        }
        String drawActionBarTimes = params.drawActionBarTimes;
        // Both null and empty are skipped, matching what parseFields produces for a missing or
        // null value.
        if (drawActionBarTimes != null && !drawActionBarTimes.equals("")) {
            JsonUtils.putValue(json, O.ooO0OOoO(new byte[]{}, 11), params.drawActionBarTimes);
        }
        int showVideoAtH5 = params.showVideoAtH5;
        if (showVideoAtH5 != 0) {
            JsonUtils.putValue(json, O.ooO0OOoO(new byte[]{}, 27), showVideoAtH5);
        }
        int playableStyle = params.playableStyle;
        if (playableStyle != 0) {
            JsonUtils.putValue(json, O.ooO0OOoO(new byte[]{}, 100), playableStyle);
        }
        return json;
    }
}
