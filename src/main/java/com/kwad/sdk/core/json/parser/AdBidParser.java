/*
 * Converts an AdBid model to and from a JSONObject through the JsonConverter interface. parseJson
 * casts the model and copies two long fields, one int field and two string fields out of the
 * object, while toJson writes them into a given or newly created object. Reading defaults missing
 * numbers to 0 and missing strings to "". Writing skips zero numbers and null or empty strings, so
 * a field left at its default adds no key.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.components.ad.adbit.AdBid;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdBidParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model passed is not an AdBid, and the same
        // holds for toJson.
        fillAdBidFromJson((AdBid) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeAdBidToJson((AdBid) jsonModel, jSONObject);
    }

    private static void fillAdBidFromJson(AdBid adBid, JSONObject json) {
        if (json == null) {
            return;
        }
        adBid.creativeId = json.optLong(O.ooO0OOoO(new byte[]{}, 105));
        adBid.ecpm = json.optLong(O.ooO0OOoO(new byte[]{}, 125));
        adBid.bidEcpm = json.optInt(O.ooO0OOoO(new byte[]{}, 127));
        adBid.winNoticeUrl = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 47));
        // optString renders a JSON null as the text "null", so that text is mapped back to the
        // empty string; a real string "null" is emptied too.
        if (JSONObject.NULL.toString().equals(adBid.winNoticeUrl)) {
            adBid.winNoticeUrl = "";
        }
        adBid.materialId = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 118));
        if (JSONObject.NULL.toString().equals(adBid.materialId)) {
            adBid.materialId = "";
        }
    }

    private static JSONObject writeAdBidToJson(AdBid adBid, JSONObject result) {
        // When the target is null a new object is built and returned; otherwise keys are added
        // into the caller's object, which is also the return value.
        if (result == null) {
            result = new JSONObject();
        }
        if (adBid.creativeId != 0) {
            JsonUtils.putValue(result, ooO0OOoO.ooO0OOoO(new byte[]{}, 208), adBid.creativeId);
        }
        if (adBid.ecpm != 0) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 3), adBid.ecpm);
        }
        if (adBid.bidEcpm != 0) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 69), adBid.bidEcpm);
        }
        if (adBid.winNoticeUrl != null && !adBid.winNoticeUrl.equals("")) {
            JsonUtils.putValue(result, O.ooO0OOoO(new byte[]{}, 197), adBid.winNoticeUrl);
        }
        if (adBid.materialId != null && !adBid.materialId.equals("")) {
            JsonUtils.putValue(result, ooO0OOoO.ooO0OOoO(new byte[]{}, 183), adBid.materialId);
        }
        return result;
    }
}
