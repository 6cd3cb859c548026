/*
 * Converts an app package info model to and from JSON through its one string field, the package
 * name. Each public method casts the model and hands it to a private static helper. Reading does
 * nothing when the JSON is null. Writing fills the given object, or a new one when none is passed,
 * and adds the name only when it is non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.OO.OOO.oo.O;
import com.kwad.components.core.webview.jshandler.AppPackageHandler.AppPackageInfo2;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AppPackageInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AppPackageInfo2) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AppPackageInfo2) jsonModel, jSONObject);
    }

    private static void readFields(AppPackageInfo2 appPackageInfo2, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        appPackageInfo2.packageName =
                jSONObject.optString(
                        O.ooO0OOoO(new byte[]{}, 166));
        // optString returns the text "null" for a JSON null value, so a null entry is stored as ""
        // rather than "null".
        if (JSONObject.NULL.toString().equals(appPackageInfo2.packageName)) {
            appPackageInfo2.packageName = "";
        }
    }

    private static JSONObject writeFields(AppPackageInfo2 appPackageInfo2, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = appPackageInfo2.packageName;
        // Null and "" both count as unset, so a model with no name serialises to an empty object.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(
                    jSONObject, O.ooO0OOoO(new byte[]{}, 131), appPackageInfo2.packageName);
        }
        return jSONObject;
    }
}
