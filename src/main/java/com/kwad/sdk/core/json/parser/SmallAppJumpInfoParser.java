/*
 * Reads and writes AdInfo.SmallAppJumpInfo, whose three fields are all strings: a jump URL, an
 * origin id and a media app id. parseJson casts the model and fills each field with optString,
 * turning both a missing key and a JSON null into "". toJson casts the model and adds only
 * non-null, non-empty fields to the target object, creating one if none is given. A round trip
 * therefore drops empty fields, and the reader sees them again as "".
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SmallAppJumpInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillSmallAppJumpInfoFromJson((AdInfo.SmallAppJumpInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeSmallAppJumpInfoToJson((AdInfo.SmallAppJumpInfo) jsonModel, jSONObject);
    }

    private static void fillSmallAppJumpInfoFromJson(AdInfo.SmallAppJumpInfo smallAppJumpInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        smallAppJumpInfo.smallAppJumpUrl = json.optString(O.ooO0OOoO(new byte[]{}, 37));
        // Comparing with the text of JSONObject.NULL catches values that optString rendered as
        // "null"; the same step follows each of the three reads.
        if (JSONObject.NULL.toString().equals(smallAppJumpInfo.smallAppJumpUrl)) {
            smallAppJumpInfo.smallAppJumpUrl = "";
        }
        smallAppJumpInfo.originId = json.optString(O.ooO0OOoO(new byte[]{}, 30));
        if (JSONObject.NULL.toString().equals(smallAppJumpInfo.originId)) {
            smallAppJumpInfo.originId = "";
        }
        smallAppJumpInfo.mediaSmallAppId = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 90));
        if (JSONObject.NULL.toString().equals(smallAppJumpInfo.mediaSmallAppId)) {
            smallAppJumpInfo.mediaSmallAppId = "";
        }
    }

    private static JSONObject writeSmallAppJumpInfoToJson(AdInfo.SmallAppJumpInfo smallAppJumpInfo, JSONObject result) {
        // A null target is replaced by a new object, which becomes the return value.
        if (result == null) {
            result = new JSONObject();
        }
        // Both null and "" count as unset, so neither adds a key; for example, only originId set
        // writes exactly one key.
        if (smallAppJumpInfo.smallAppJumpUrl != null && !smallAppJumpInfo.smallAppJumpUrl.equals("")) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 120), smallAppJumpInfo.smallAppJumpUrl);
        }
        if (smallAppJumpInfo.originId != null && !smallAppJumpInfo.originId.equals("")) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 201), smallAppJumpInfo.originId);
        }
        if (smallAppJumpInfo.mediaSmallAppId != null && !smallAppJumpInfo.mediaSmallAppId.equals("")) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 15), smallAppJumpInfo.mediaSmallAppId);
        }
        return result;
    }
}
