/*
 * Converts the three boolean switches of a splash style control to and from JSON. Reading
 * overwrites each switch with optBoolean, which gives false for a missing entry. Writing adds a
 * switch only when it is true. An all-false control therefore serialises to an empty object, and
 * the passed object is returned unchanged, or a new empty one is returned when none was passed.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashStyleControlParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((StatusInfo.SplashStyleControl) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((StatusInfo.SplashStyleControl) jsonModel, jSONObject);
    }

    private static void readFields(
            StatusInfo.SplashStyleControl splashStyleControl, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // All three fields are assigned whenever the JSON is non-null, so a missing entry resets
        // an earlier true to false.
        splashStyleControl.disableShake =
                jSONObject.optBoolean(O.ooO0OOoO(new byte[]{}, 86));
        splashStyleControl.disableRotate =
                jSONObject.optBoolean(O.ooO0OOoO(new byte[]{}, 48));
        splashStyleControl.disableSlide =
                jSONObject.optBoolean(ooO0OOoO.ooO0OOoO(new byte[]{}, 193));
    }

    private static JSONObject writeFields(
            StatusInfo.SplashStyleControl splashStyleControl, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // False is the default and is never written; with only disableRotate true, the output
        // holds a single entry.
        if (splashStyleControl.disableShake) {
            JsonUtils.putValue(
                    jSONObject,
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 242),
                    splashStyleControl.disableShake);
        }
        if (splashStyleControl.disableRotate) {
            JsonUtils.putValue(
                    jSONObject,
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 87),
                    splashStyleControl.disableRotate);
        }
        if (splashStyleControl.disableSlide) {
            JsonUtils.putValue(
                    jSONObject,
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 228),
                    splashStyleControl.disableSlide);
        }
        return jSONObject;
    }
}
