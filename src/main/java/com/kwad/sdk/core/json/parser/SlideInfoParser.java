/*
 * Maps AdMatrixInfo.SlideInfo to and from JSON. Parsing rebuilds the angle list from a JSON array,
 * and serialising writes that list under a single key. parseJson and toJson each cast the model
 * and hand it to a private static helper.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SlideInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillSlideInfoFromJson((AdMatrixInfo.SlideInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeSlideInfoToJson((AdMatrixInfo.SlideInfo) jsonModel, jSONObject);
    }

    private static void fillSlideInfoFromJson(AdMatrixInfo.SlideInfo slideInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The list is replaced before the array is read, so a missing key leaves an empty list; a
        // null JSON object returns above and keeps the old list.
        slideInfo.angle = new ArrayList();
        JSONArray optJSONArray = json.optJSONArray(ooO0OOoO.ooO0OOoO(new byte[]{}, 199));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Each element is cast straight to Integer, so an element that org.json holds as
                // another type throws ClassCastException.
                slideInfo.angle.add((Integer) optJSONArray.opt(i));
            }
        }
    }

    private static JSONObject writeSlideInfoToJson(AdMatrixInfo.SlideInfo slideInfo, JSONObject result) {
        if (result == null) {
            result = new JSONObject();
        }
        // Unlike the other fields in these converters, the list is passed to putValue without any
        // null or emptiness check.
        JsonUtils.putValue(result, ooO0OOoO.ooO0OOoO(new byte[]{}, 75), slideInfo.angle);
        return result;
    }
}
