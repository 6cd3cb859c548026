/*
 * Converts StatusInfo.SplashAdInfo, a daily show count and a nested SplashStyleControl, to and
 * from JSON. parseJson casts the model, reads the count with a zero default and rebuilds the
 * nested model from its sub-object. toJson writes a non-zero count and hands the nested model to
 * JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashAdInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillSplashAdInfoFromJson((StatusInfo.SplashAdInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeSplashAdInfoToJson((StatusInfo.SplashAdInfo) jsonModel, jSONObject);
    }

    private static void fillSplashAdInfoFromJson(StatusInfo.SplashAdInfo splashAdInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        splashAdInfo.dailyShowCount = json.optInt(O.ooO0OOoO(new byte[]{}, 105));
        // The nested model is always recreated, so fields from an earlier parse never carry over;
        // the sub-object, or null if absent, goes to its parseJson.
        splashAdInfo.splashStyleControl = new StatusInfo.SplashStyleControl();
        splashAdInfo.splashStyleControl.parseJson(json.optJSONObject(ooO0OOoO.ooO0OOoO(new byte[]{}, 141)));
    }

    private static JSONObject writeSplashAdInfoToJson(StatusInfo.SplashAdInfo splashAdInfo, JSONObject result) {
        if (result == null) {
            result = new JSONObject();
        }
        // A count of 0 is left out and reads back as 0 through optInt's default.
        if (splashAdInfo.dailyShowCount != 0) {
            JsonUtils.putValue(result, ooO0OOoO.ooO0OOoO(new byte[]{}, 38), splashAdInfo.dailyShowCount);
        }
        // Written with no null check, mirroring the title-less nested write in the action-bar
        // converter.
        JsonUtils.putModel(result, ooO0OOoO.ooO0OOoO(new byte[]{}, 162), splashAdInfo.splashStyleControl);
        return result;
    }
}
