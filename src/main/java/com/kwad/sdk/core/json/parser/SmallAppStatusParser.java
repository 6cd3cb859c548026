/*
 * Converts SmallAppStatus, an int status plus six strings, to and from JSON. parseJson casts the
 * model and reads each field, normalising missing or null strings to "". toJson casts the model
 * and writes only a non-zero status and non-empty strings. Reading and writing follow the same
 * field order, and each field is handled on its own, so one absent key never affects the others.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.sdk.commercial.smallApp.SmallAppStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SmallAppStatusParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillSmallAppStatusFromJson((SmallAppStatus) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeSmallAppStatusToJson((SmallAppStatus) jsonModel, jSONObject);
    }

    private static void fillSmallAppStatusFromJson(SmallAppStatus smallAppStatus, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is missing or not numeric; because the writer skips 0, a
        // status of 0 is never emitted and simply reads back as 0.
        smallAppStatus.status = json.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 113));
        smallAppStatus.url = json.optString(O.ooO0OOoO(new byte[]{}, 197));
        // The "null" check repeats for all six string fields, so after parsing none of them is
        // null or the literal text "null".
        if (JSONObject.NULL.toString().equals(smallAppStatus.url)) {
            smallAppStatus.url = "";
        }
        smallAppStatus.errorMsg = json.optString(O.ooO0OOoO(new byte[]{}, 177));
        if (JSONObject.NULL.toString().equals(smallAppStatus.errorMsg)) {
            smallAppStatus.errorMsg = "";
        }
        smallAppStatus.extraMsg = json.optString(O.ooO0OOoO(new byte[]{}, 46));
        if (JSONObject.NULL.toString().equals(smallAppStatus.extraMsg)) {
            smallAppStatus.extraMsg = "";
        }
        smallAppStatus.originId = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 228));
        if (JSONObject.NULL.toString().equals(smallAppStatus.originId)) {
            smallAppStatus.originId = "";
        }
        smallAppStatus.mediaAppId = json.optString(O.ooO0OOoO(new byte[]{}, 180));
        if (JSONObject.NULL.toString().equals(smallAppStatus.mediaAppId)) {
            smallAppStatus.mediaAppId = "";
        }
        smallAppStatus.jumpPath = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 73));
        if (JSONObject.NULL.toString().equals(smallAppStatus.jumpPath)) {
            smallAppStatus.jumpPath = "";
        }
    }

    private static JSONObject writeSmallAppStatusToJson(SmallAppStatus smallAppStatus, JSONObject result) {
        // The caller's object is filled in place when given; otherwise a new one is created and
        // returned.
        if (result == null) {
            result = new JSONObject();
        }
        // Example: status 3, url "" and errorMsg "timeout" yields an object with only two keys,
        // one for status and one for the error message.
        if (smallAppStatus.status != 0) {
            JsonUtils.putValue(result, ooO0OOoO.ooO0OOoO(new byte[]{}, 157), smallAppStatus.status);
        }
        if (smallAppStatus.url != null && !smallAppStatus.url.equals("")) {
            JsonUtils.putValue(result, ooO0OOoO.ooO0OOoO(new byte[]{}, 97), smallAppStatus.url);
        }
        if (smallAppStatus.errorMsg != null && !smallAppStatus.errorMsg.equals("")) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 193), smallAppStatus.errorMsg);
        }
        if (smallAppStatus.extraMsg != null && !smallAppStatus.extraMsg.equals("")) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 43), smallAppStatus.extraMsg);
        }
        if (smallAppStatus.originId != null && !smallAppStatus.originId.equals("")) {
            JsonUtils.putValue(result, ooO0OOoO.ooO0OOoO(new byte[]{}, 132), smallAppStatus.originId);
        }
        if (smallAppStatus.mediaAppId != null && !smallAppStatus.mediaAppId.equals("")) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 65), smallAppStatus.mediaAppId);
        }
        if (smallAppStatus.jumpPath != null && !smallAppStatus.jumpPath.equals("")) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 218), smallAppStatus.jumpPath);
        }
        return result;
    }
}
