/*
 * Converts CloseInfo to and from JSON: two boolean flags, an int show time and a long close delay.
 * parseJson casts the model and reads each value with optBoolean, optInt or optLong, so missing
 * keys become false or 0. toJson casts the model and writes only true flags and non-zero numbers,
 * creating the target object when none is given. Since omitted values match the reader's defaults,
 * a write followed by a read gives back the same four values.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.components.core.webview.tachikoma.action.CloseInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaInfoParser3 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillTachikomaFromJson((CloseInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeTachikomaToJson((CloseInfo) jsonModel, jSONObject);
    }

    private static void fillTachikomaFromJson(CloseInfo closeInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean returns false when the key is missing or its value isn't a boolean.
        closeInfo.closeEnabled = json.optBoolean(O.ooO0OOoO(new byte[]{}, 161));
        closeInfo.closeHidden = json.optBoolean(ooO0OOoO.ooO0OOoO(new byte[]{}, 221));
        closeInfo.showTime = json.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 53));
        closeInfo.closeDelay = json.optLong(O.ooO0OOoO(new byte[]{}, 34));
    }

    private static JSONObject writeTachikomaToJson(CloseInfo closeInfo, JSONObject result) {
        if (result == null) {
            result = new JSONObject();
        }
        // Only true flags are written; false adds no key and reads back as false.
        if (closeInfo.closeEnabled) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 227), closeInfo.closeEnabled);
        }
        if (closeInfo.closeHidden) {
            JsonUtils.putValue(result, ooO0OOoO.ooO0OOoO(new byte[]{}, 27), closeInfo.closeHidden);
        }
        // Zero show time or delay is omitted; for example, closeDelay 0 with showTime 5 writes
        // only the show-time key.
        if (closeInfo.showTime != 0) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 102), closeInfo.showTime);
        }
        if (closeInfo.closeDelay != 0) {
            JsonUtils.putValue(result, ooO0OOoO.ooO0OOoO(new byte[]{}, 177), closeInfo.closeDelay);
        }
        return result;
    }
}
