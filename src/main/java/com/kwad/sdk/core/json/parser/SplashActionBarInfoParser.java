/*
 * Converts AdMatrixInfo.SplashActionBarInfo to and from JSON: a title string plus a nested
 * DownloadTexts model. parseJson casts the model, reads the title with empty-string normalisation,
 * then delegates the nested object to DownloadTexts' own parseJson. toJson writes a non-empty
 * title and passes the nested model to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashActionBarInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillSplashActionBarInfoFromJson((AdMatrixInfo.SplashActionBarInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeSplashActionBarInfoToJson((AdMatrixInfo.SplashActionBarInfo) jsonModel, jSONObject);
    }

    private static void fillSplashActionBarInfoFromJson(AdMatrixInfo.SplashActionBarInfo splashActionBarInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        splashActionBarInfo.title = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 104));
        // optString renders JSON null as "null", which is turned back into "" here.
        if (JSONObject.NULL.toString().equals(splashActionBarInfo.title)) {
            splashActionBarInfo.title = "";
        }
        // A new DownloadTexts replaces the old one on every parse of a non-null object; the nested
        // JSON, or null when the key is missing or not an object, goes to its parseJson.
        splashActionBarInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
        splashActionBarInfo.downloadTexts.parseJson(json.optJSONObject(ooO0OOoO.ooO0OOoO(new byte[]{}, 191)));
    }

    private static JSONObject writeSplashActionBarInfoToJson(AdMatrixInfo.SplashActionBarInfo splashActionBarInfo, JSONObject result) {
        if (result == null) {
            result = new JSONObject();
        }
        if (splashActionBarInfo.title != null && !splashActionBarInfo.title.equals("")) {
            JsonUtils.putValue(result, ooO0OOoO.ooO0OOoO(new byte[]{}, 90), splashActionBarInfo.title);
        }
        // The nested model goes to putModel with no null check here, unlike the title above.
        JsonUtils.putModel(result, O.ooO0OOoO(new byte[]{}, 109), splashActionBarInfo.downloadTexts);
        return result;
    }
}
