/*
 * Converts AdLabelImpl to and from JSON for JsonConverter, covering two int fields, five strings
 * and one long. parseFields reads every field with the org.json opt getters, so missing keys
 * become 0 or an empty string, and the text "null" that a JSON null yields is mapped to empty.
 * toJsonFields writes a key only when its field is non-zero or non-empty, so defaults are omitted
 * and read back identically. Both helpers are static and keep no state, and the casts in the
 * overrides expect an AdLabelImpl.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLabelParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((AdLabelImpl) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonFields((AdLabelImpl) jsonModel, json);
    }

    private static void parseFields(AdLabelImpl adLabelImpl, JSONObject json) {
        // Null input leaves any previous values on the model in place.
        if (json == null) {
            return;
        }
        adLabelImpl.thirdAge = json.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 246));
        adLabelImpl.thirdGender = json.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 202));
        adLabelImpl.thirdInterest = json.optString(O.ooO0OOoO(new byte[]{}, 237));
        // The same null-to-empty normalisation is repeated for each string field below.
        if (JSONObject.NULL.toString().equals(adLabelImpl.thirdInterest)) {
            adLabelImpl.thirdInterest = "";
        }
        adLabelImpl.prevTitle = json.optString(O.ooO0OOoO(new byte[]{}, 211));
        if (JSONObject.NULL.toString().equals(adLabelImpl.prevTitle)) {
            adLabelImpl.prevTitle = "";
        }
        adLabelImpl.postTitle = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 103));
        if (JSONObject.NULL.toString().equals(adLabelImpl.postTitle)) {
            adLabelImpl.postTitle = "";
        }
        adLabelImpl.historyTitle = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 119));
        if (JSONObject.NULL.toString().equals(adLabelImpl.historyTitle)) {
            adLabelImpl.historyTitle = "";
        }
        adLabelImpl.channel = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 120));
        if (JSONObject.NULL.toString().equals(adLabelImpl.channel)) {
            adLabelImpl.channel = "";
        }
        // optLong yields 0 when the key is missing or its value cannot be converted, which is the
        // same value toJsonFields treats as unset.
        adLabelImpl.cpmBidFloor = json.optLong(ooO0OOoO.ooO0OOoO(new byte[]{}, 48));
    }

    private static JSONObject toJsonFields(AdLabelImpl adLabelImpl, JSONObject json) {
        // Adds to a supplied object instead of replacing it; only a null argument gets a new
        // JSONObject.
        if (json == null) {
            json = new JSONObject();
        }
        int thirdAge = adLabelImpl.thirdAge;
        if (thirdAge != 0) {
            JsonUtils.putValue(json, O.ooO0OOoO(new byte[]{}, 40), thirdAge);
        }
        int thirdGender = adLabelImpl.thirdGender;
        if (thirdGender != 0) {
            JsonUtils.putValue(json, ooO0OOoO.ooO0OOoO(new byte[]{}, 37), thirdGender);
        }
        String thirdInterest = adLabelImpl.thirdInterest;
        if (thirdInterest != null && !thirdInterest.equals("")) {
            JsonUtils.putValue(json, O.ooO0OOoO(new byte[]{}, 35), adLabelImpl.thirdInterest);
        }
        String prevTitle = adLabelImpl.prevTitle;
        if (prevTitle != null && !prevTitle.equals("")) {
            JsonUtils.putValue(json, ooO0OOoO.ooO0OOoO(new byte[]{}, 46), adLabelImpl.prevTitle);
        }
        String postTitle = adLabelImpl.postTitle;
        if (postTitle != null && !postTitle.equals("")) {
            JsonUtils.putValue(json, O.ooO0OOoO(new byte[]{}, 107), adLabelImpl.postTitle);
        }
        String historyTitle = adLabelImpl.historyTitle;
        if (historyTitle != null && !historyTitle.equals("")) {
            JsonUtils.putValue(json, ooO0OOoO.ooO0OOoO(new byte[]{}, 49), adLabelImpl.historyTitle);
        }
        String channel = adLabelImpl.channel;
        if (channel != null && !channel.equals("")) {
            JsonUtils.putValue(json, O.ooO0OOoO(new byte[]{}, 4), adLabelImpl.channel);
        }
        long cpmBidFloor = adLabelImpl.cpmBidFloor;
        // A zero bid floor cannot be told apart from none: it is not written, and parsing the
        // absent key gives 0 again.
        if (cpmBidFloor != 0) {
            JsonUtils.putValue(json, ooO0OOoO.ooO0OOoO(new byte[]{}, 100), cpmBidFloor);
        }
        return json;
    }
}
