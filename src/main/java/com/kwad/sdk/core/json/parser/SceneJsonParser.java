/*
 * Converts a SceneImpl to and from a JSONObject. Scalar fields map to number and string keys, and
 * four members (urlPackage, mKsAdLabel, splashExtraData, nativeAdExtraData) are nested models that
 * parse themselves through their own parseJson and are written through JsonUtils.putModel.
 * readScene overwrites every field it handles from the source object. writeScene adds only
 * non-zero numbers and non-empty strings, but always hands the nested models to putModel. Each key
 * is produced at its point of use by StringDecoder.decode or Base64DecoderKt.decodeAndDecrypt.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.string.codec.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SceneJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readScene((SceneImpl) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeScene((SceneImpl) jsonModel, jSONObject);
    }

    /**
     * A null source does nothing. Otherwise every listed field is replaced, so values already in
     * sceneImpl are lost even when the source lacks their keys, because optLong and optInt give 0
     * and optString gives an empty string for a missing key.
     */
    private static void readScene(SceneImpl sceneImpl, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A fresh URLPackage is built before parsing, so an earlier instance is not reused.
            // optJSONObject passes null when the key is missing or holds a non-object value, and
            // handling that case is left to URLPackage's parseJson.
            sceneImpl.urlPackage = new URLPackage();
            sceneImpl.urlPackage.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 94)));
            sceneImpl.posId = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163));
            sceneImpl.entryScene = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 116));
            sceneImpl.adNum = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 56));
            sceneImpl.action = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 77));
            sceneImpl.width = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98));
            sceneImpl.height = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 84));
            sceneImpl.adStyle = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 171));
            sceneImpl.screenOrientation = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95));
            // The label, splash and native extra-data models follow the same pattern: a new
            // instance on each read, filled from the nested object found under its own key.
            sceneImpl.mKsAdLabel = new AdLabelImpl();
            sceneImpl.mKsAdLabel.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 172)));
            sceneImpl.splashExtraData = new SplashExtraDataImpl();
            sceneImpl.splashExtraData.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 221)));
            sceneImpl.nativeAdExtraData = new NativeAdExtraDataImpl();
            sceneImpl.nativeAdExtraData.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 99)));
            // Each string field here maps the text of JSONObject.NULL back to an empty string, so
            // a JSON null and a missing key both end up empty. A genuine string value equal to
            // that text is cleared as well.
            sceneImpl.promoteId = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133));
            if (JSONObject.NULL.toString().equals(sceneImpl.promoteId)) {
                sceneImpl.promoteId = "";
            }
            sceneImpl.comment = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252));
            if (JSONObject.NULL.toString().equals(sceneImpl.comment)) {
                sceneImpl.comment = "";
            }
            // Both rate fields are read as long, so optLong truncates a fractional JSON number.
            sceneImpl.userCommRateBuying = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 194));
            sceneImpl.userCommRateSharing = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248));
            sceneImpl.backUrl = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233));
            if (JSONObject.NULL.toString().equals(sceneImpl.backUrl)) {
                sceneImpl.backUrl = "";
            }
            sceneImpl.bidResponse = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249));
            if (JSONObject.NULL.toString().equals(sceneImpl.bidResponse)) {
                sceneImpl.bidResponse = "";
            }
            sceneImpl.bidResponseV2 = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132));
            if (JSONObject.NULL.toString().equals(sceneImpl.bidResponseV2)) {
                sceneImpl.bidResponseV2 = "";
            }
        }
    }

    /**
     * Fills the given object, or a new one when it is null, and returns it. A caller that passes
     * its own object gets that same instance back with keys added.
     */
    private static JSONObject writeScene(SceneImpl sceneImpl, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Nested models go to putModel without any check, unlike the scalar fields below. Whether
        // a null model adds a key is decided inside JsonUtils.
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249), sceneImpl.urlPackage);
        // Zero numbers are skipped, so posId 0 produces no key, while any non-zero value, negative
        // ones included, is written.
        if (sceneImpl.posId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 90), sceneImpl.posId);
        }
        if (sceneImpl.entryScene != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 199), sceneImpl.entryScene);
        }
        if (sceneImpl.adNum != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 78), sceneImpl.adNum);
        }
        if (sceneImpl.action != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 106), sceneImpl.action);
        }
        if (sceneImpl.width != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 52), sceneImpl.width);
        }
        if (sceneImpl.height != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 30), sceneImpl.height);
        }
        if (sceneImpl.adStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 209), sceneImpl.adStyle);
        }
        if (sceneImpl.screenOrientation != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126), sceneImpl.screenOrientation);
        }
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98), sceneImpl.mKsAdLabel);
        JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179), sceneImpl.splashExtraData);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 18), sceneImpl.nativeAdExtraData);
        // Strings are written only when they are non-null and non-empty, in line with the empty
        // string readScene stores for missing or null values.
        if (sceneImpl.promoteId != null && !sceneImpl.promoteId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 115), sceneImpl.promoteId);
        }
        if (sceneImpl.comment != null && !sceneImpl.comment.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107), sceneImpl.comment);
        }
        if (sceneImpl.userCommRateBuying != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176), sceneImpl.userCommRateBuying);
        }
        if (sceneImpl.userCommRateSharing != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 55), sceneImpl.userCommRateSharing);
        }
        if (sceneImpl.backUrl != null && !sceneImpl.backUrl.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135), sceneImpl.backUrl);
        }
        if (sceneImpl.bidResponse != null && !sceneImpl.bidResponse.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225), sceneImpl.bidResponse);
        }
        if (sceneImpl.bidResponseV2 != null && !sceneImpl.bidResponseV2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 1), sceneImpl.bidResponseV2);
        }
        return jSONObject;
    }
}
