/*
 * Converts an ImpInfo request model to and from a JSONObject, covering scene and position ids, ad
 * count and size, bid floor, style, text fields and a nested URLPackage. parseJson and toJson cast
 * the JsonModel to ImpInfo, so another type throws ClassCastException, and then call the static
 * helpers. Parsing overwrites every listed field from the object. Serialising writes only non-zero
 * numbers and non-empty strings, plus the nested package.
 */
package com.kwad.sdk.core.json.parser;

import app.strings.codec.decode.util.DecryptUtil;

import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;
import com.protect.strings.runtime.StringDecoder;

import org.json.JSONObject;

public final class ImpInfoJsonConverter implements JsonConverter {

    /**
     * A null object returns at once and leaves every field of impInfo as it was. Otherwise each
     * field is overwritten, with 0 for an absent or non-numeric number and an empty string for
     * absent text.
     */
    private static void parseFromJson(ImpInfo impInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        impInfo.pageScene = jSONObject.optLong(DecryptUtil.decodeAndDecrypt(new byte[]{}, 164));
        impInfo.subPageScene = jSONObject.optLong(DecryptUtil.decodeAndDecrypt(new byte[]{}, 218));
        impInfo.sdkExtraData = jSONObject.optString(DecryptUtil.decodeAndDecrypt(new byte[]{}, 165));
        // optString turns a JSON null into the text of JSONObject.NULL, so that text is mapped
        // back to an empty string. A literal string equal to it is cleared too. The same check
        // follows each string field below.
        if (JSONObject.NULL.toString().equals(impInfo.sdkExtraData)) {
            impInfo.sdkExtraData = "";
        }
        impInfo.posId = jSONObject.optLong(DecryptUtil.decodeAndDecrypt(new byte[]{}, 50));
        impInfo.entryScene = jSONObject.optLong(DecryptUtil.decodeAndDecrypt(new byte[]{}, 253));
        impInfo.adNum = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 224));
        impInfo.action = jSONObject.optInt(DecryptUtil.decodeAndDecrypt(new byte[]{}, 214));
        impInfo.width = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 225));
        impInfo.height = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 138));
        // The bid floor is read as a long, while the ad count, action, width, height and style are
        // ints.
        impInfo.cpmBidFloor = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 34));
        impInfo.adStyle = jSONObject.optInt(DecryptUtil.decodeAndDecrypt(new byte[]{}, 254));
        // A fresh URLPackage replaces any previous one on every parse. optJSONObject hands it null
        // when the key is absent or its value is not an object.
        impInfo.urlPackage = new URLPackage();
        impInfo.urlPackage.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 178)));
        impInfo.promoteId = jSONObject.optString(StringDecoder.decode(new byte[]{}, 158));
        if (JSONObject.NULL.toString().equals(impInfo.promoteId)) {
            impInfo.promoteId = "";
        }
        impInfo.comment = jSONObject.optString(StringDecoder.decode(new byte[]{}, 44));
        if (JSONObject.NULL.toString().equals(impInfo.comment)) {
            impInfo.comment = "";
        }
        impInfo.backUrl = jSONObject.optString(DecryptUtil.decodeAndDecrypt(new byte[]{}, 82));
        if (JSONObject.NULL.toString().equals(impInfo.backUrl)) {
            impInfo.backUrl = "";
        }
        impInfo.userCommRateBuying = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 9));
        impInfo.userCommRateSharing = jSONObject.optLong(DecryptUtil.decodeAndDecrypt(new byte[]{}, 254));
        impInfo.screenOrientation = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 192));
        impInfo.extraData = jSONObject.optString(DecryptUtil.decodeAndDecrypt(new byte[]{}, 23));
        if (JSONObject.NULL.toString().equals(impInfo.extraData)) {
            impInfo.extraData = "";
        }
    }

    /**
     * Writes into the given object, or into a new one when that is null, and returns it, so a
     * caller can add these fields to an existing object. impInfo itself must be non-null because
     * its fields are read directly.
     */
    private static JSONObject toJson(ImpInfo impInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each number is written only when it is non-zero. Parsing reads a missing key back as 0,
        // so a zero needs no entry.
        if (impInfo.pageScene != 0) {
            JsonUtils.putValue(jSONObject, DecryptUtil.decodeAndDecrypt(new byte[]{}, 35), impInfo.pageScene);
        }
        if (impInfo.subPageScene != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 46), impInfo.subPageScene);
        }
        // Strings are skipped when null or empty, mirroring the empty string that parsing stores
        // for missing or JSON-null text.
        if (impInfo.sdkExtraData != null && !impInfo.sdkExtraData.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 24), impInfo.sdkExtraData);
        }
        if (impInfo.posId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 248), impInfo.posId);
        }
        if (impInfo.entryScene != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 11), impInfo.entryScene);
        }
        if (impInfo.adNum != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 64), impInfo.adNum);
        }
        if (impInfo.action != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 191), impInfo.action);
        }
        if (impInfo.width != 0) {
            JsonUtils.putValue(jSONObject, DecryptUtil.decodeAndDecrypt(new byte[]{}, 12), impInfo.width);
        }
        if (impInfo.height != 0) {
            JsonUtils.putValue(jSONObject, DecryptUtil.decodeAndDecrypt(new byte[]{}, 168), impInfo.height);
        }
        if (impInfo.cpmBidFloor != 0) {
            JsonUtils.putValue(jSONObject, DecryptUtil.decodeAndDecrypt(new byte[]{}, 22), impInfo.cpmBidFloor);
        }
        if (impInfo.adStyle != 0) {
            JsonUtils.putValue(jSONObject, DecryptUtil.decodeAndDecrypt(new byte[]{}, 149), impInfo.adStyle);
        }
        // The nested URLPackage goes to putJsonModel with no null or empty check, unlike every
        // other field here.
        JsonUtils.putJsonModel(jSONObject, DecryptUtil.decodeAndDecrypt(new byte[]{}, 216), impInfo.urlPackage);
        if (impInfo.promoteId != null && !impInfo.promoteId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 47), impInfo.promoteId);
        }
        if (impInfo.comment != null && !impInfo.comment.equals("")) {
            JsonUtils.putValue(jSONObject, DecryptUtil.decodeAndDecrypt(new byte[]{}, 240), impInfo.comment);
        }
        if (impInfo.backUrl != null && !impInfo.backUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 251), impInfo.backUrl);
        }
        if (impInfo.userCommRateBuying != 0) {
            JsonUtils.putValue(jSONObject, DecryptUtil.decodeAndDecrypt(new byte[]{}, 62), impInfo.userCommRateBuying);
        }
        if (impInfo.userCommRateSharing != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 173), impInfo.userCommRateSharing);
        }
        if (impInfo.screenOrientation != 0) {
            JsonUtils.putValue(jSONObject, DecryptUtil.decodeAndDecrypt(new byte[]{}, 202), impInfo.screenOrientation);
        }
        if (impInfo.extraData != null && !impInfo.extraData.equals("")) {
            JsonUtils.putValue(jSONObject, DecryptUtil.decodeAndDecrypt(new byte[]{}, 36), impInfo.extraData);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        parseFromJson((ImpInfo) obj, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return toJson((ImpInfo) obj, jSONObject);
    }
}
