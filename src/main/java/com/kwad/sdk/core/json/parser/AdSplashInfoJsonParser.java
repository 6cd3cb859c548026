/*
 * Converts an ad's splash-screen settings between an AdInfo.AdSplashInfo model and a JSONObject in
 * both directions. Every key, and some numeric defaults, are produced at run time by
 * StringDecoder.decodeString or Base64DecoderKt.decodeAndDecrypt. parseJson and toJson only cast
 * the model and hand off to the private read and write helpers. Reading fills every field with
 * optX calls, while writing leaves out most fields that still hold their zero, empty or false
 * value.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdSplashInfoJsonParser implements JsonConverter {
    /**
     * Casts without checking, so a model of any other type throws ClassCastException before any
     * field is read.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readSplashInfo((AdInfo.AdSplashInfo) model, json);
    }

    /**
     * Same unchecked cast as parseJson; the returned object is whatever writeSplashInfo builds or
     * fills in.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeSplashInfo((AdInfo.AdSplashInfo) model, json);
    }

    /**
     * A null object returns at once and leaves every field of the model as it was. Otherwise each
     * field is overwritten, and a missing key yields the optX default.
     */
    private static void readSplashInfo(AdInfo.AdSplashInfo adSplashInfo, JSONObject obj) {
        if (obj == null) {
            return;
        }
        // The fallback is a decoded string parsed through new Integer(String), so it must be a
        // decimal integer or this line throws NumberFormatException. The same holds for the other
        // fallbacks built this way.
        adSplashInfo.logoPosition = obj.optInt(StringDecoder.decodeString(new byte[]{}, 3), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35)).intValue());
        adSplashInfo.mute = obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221)).intValue());
        // With no fallback, optInt yields 0 when the key is missing or not numeric.
        adSplashInfo.skipType = obj.optInt(StringDecoder.decodeString(new byte[]{}, 185));
        adSplashInfo.skipTips = obj.optString(StringDecoder.decodeString(new byte[]{}, 188));
        // optString turns a JSON null into the text "null", so that text is reset to "", which is
        // also what the writer treats as absent.
        if (JSONObject.NULL.toString().equals(adSplashInfo.skipTips)) {
            adSplashInfo.skipTips = "";
        }
        adSplashInfo.speakerMuteIconUrl = obj.optString(StringDecoder.decodeString(new byte[]{}, 17));
        if (JSONObject.NULL.toString().equals(adSplashInfo.speakerMuteIconUrl)) {
            adSplashInfo.speakerMuteIconUrl = "";
        }
        adSplashInfo.speakerIconUrl = obj.optString(StringDecoder.decodeString(new byte[]{}, 197));
        if (JSONObject.NULL.toString().equals(adSplashInfo.speakerIconUrl)) {
            adSplashInfo.speakerIconUrl = "";
        }
        adSplashInfo.imageDisplaySecond = obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142)).intValue());
        adSplashInfo.videoDisplaySecond = obj.optInt(StringDecoder.decodeString(new byte[]{}, 95), new Integer(StringDecoder.decodeString(new byte[]{}, 12)).intValue());
        adSplashInfo.countdownShow = obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59));
        adSplashInfo.fullScreenClickSwitch = obj.optInt(StringDecoder.decodeString(new byte[]{}, 140));
        adSplashInfo.skipButtonPosition = obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34));
        adSplashInfo.splashShowClickButtonSwitch = obj.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231)).intValue());
        adSplashInfo.skipSecond = obj.optInt(StringDecoder.decodeString(new byte[]{}, 183));
        // A missing key reads as false.
        adSplashInfo.impressionStatisticalChangeSwitch = obj.optBoolean(StringDecoder.decodeString(new byte[]{}, 101));
        adSplashInfo.impressionLimitSize = obj.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204));
        // A fresh CutRuleInfo always replaces the old one, even when the nested object is absent,
        // so no earlier rule data survives a parse.
        adSplashInfo.cutRuleInfo = new AdInfo.CutRuleInfo();
        adSplashInfo.cutRuleInfo.parseJson(obj.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134)));
    }

    /**
     * A null target gets a new JSONObject; a non-null one is filled in place and returned, so keys
     * already in it are kept unless overwritten.
     */
    private static JSONObject writeSplashInfo(AdInfo.AdSplashInfo adSplashInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The five fields that are read with a decoded default are written every time, even when
        // zero, so a reader never falls back to that default in place of a stored zero.
        JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 74), adSplashInfo.logoPosition);
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), adSplashInfo.mute);
        // The remaining ints are written only when non-zero. A skipped key reads back as 0 through
        // optInt, so skipping it loses nothing.
        if (adSplashInfo.skipType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 49), adSplashInfo.skipType);
        }
        // Null and "" both count as absent, matching how the reader maps a JSON null to "".
        if (!(adSplashInfo.skipTips == null || adSplashInfo.skipTips.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 54), adSplashInfo.skipTips);
        }
        if (!(adSplashInfo.speakerMuteIconUrl == null || adSplashInfo.speakerMuteIconUrl.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 115), adSplashInfo.speakerMuteIconUrl);
        }
        if (!(adSplashInfo.speakerIconUrl == null || adSplashInfo.speakerIconUrl.equals(""))) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246), adSplashInfo.speakerIconUrl);
        }
        JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135), adSplashInfo.imageDisplaySecond);
        JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 86), adSplashInfo.videoDisplaySecond);
        if (adSplashInfo.countdownShow != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 109), adSplashInfo.countdownShow);
        }
        if (adSplashInfo.fullScreenClickSwitch != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101), adSplashInfo.fullScreenClickSwitch);
        }
        if (adSplashInfo.skipButtonPosition != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201), adSplashInfo.skipButtonPosition);
        }
        JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 93), adSplashInfo.splashShowClickButtonSwitch);
        if (adSplashInfo.skipSecond != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 199), adSplashInfo.skipSecond);
        }
        // Only true is written, since a missing key already reads as false.
        if (adSplashInfo.impressionStatisticalChangeSwitch) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 27), adSplashInfo.impressionStatisticalChangeSwitch);
        }
        if (adSplashInfo.impressionLimitSize != 0.0) {
            JsonUtils.putValue(json, StringDecoder.decodeString(new byte[]{}, 186), adSplashInfo.impressionLimitSize);
        }
        // cutRuleInfo is passed on with no null check; what putModel does with a null model is up
        // to JsonUtils.
        JsonUtils.putModel(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188), adSplashInfo.cutRuleInfo);
        return json;
    }
}
