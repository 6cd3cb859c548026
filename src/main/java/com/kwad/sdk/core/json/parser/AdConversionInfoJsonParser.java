/*
 * Converts an AdInfo.AdConversionInfo to and from a JSONObject through the JsonConverter
 * interface: the two public methods cast the generic model and delegate to one static reader and
 * one static writer. The reader overwrites each field it handles and replaces the list and nested
 * models with new instances. The writer adds only non-default values for most fields, so the
 * reader's defaults restore them. Nested deeplink items, the playable style and the small-app jump
 * info are handed to their own parseJson or to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import textcodec.runtime.strings.keyed.bytes.ByteStringDecoder;

import com.textcodec.runtime.strings.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// Reads and writes AdInfo.AdConversionInfo; the JSON keys are decoded at runtime.
public final class AdConversionInfoJsonParser implements JsonConverter {
    /**
     * The cast throws ClassCastException when the model is not an AdConversionInfo, so nothing is
     * read in that case.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseAdConversionInfo((AdInfo.AdConversionInfo) jsonModel, json);
    }

    /**
     * After the same cast, returns the given object with fields added, or a new object when null
     * is passed.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonAdConversionInfo((AdInfo.AdConversionInfo) jsonModel, json);
    }

    /**
     * A null object returns at once and leaves the model as it was. Otherwise every field below is
     * overwritten, taking the opt defaults (empty string, 0, false) when a key is missing or
     * cannot be converted.
     */
    private static void parseAdConversionInfo(AdInfo.AdConversionInfo adConversionInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        adConversionInfo.h5Url = json.optString(ByteStringDecoder.decode(new byte[]{}, 7));
        // optString returns the text "null" both for a JSON null and for a literal "null" string,
        // which is what JSONObject.NULL.toString() yields. That text becomes an empty string here,
        // as it does for each string field below.
        if (JSONObject.NULL.toString().equals(adConversionInfo.h5Url)) {
            adConversionInfo.h5Url = "";
        }
        adConversionInfo.h5Type = json.optInt(ByteStringDecoder.decode(new byte[]{}, 0xe9));
        adConversionInfo.deeplinkUrl = json.optString(StringDecoder.decode(new byte[]{}, 0x39));
        if (JSONObject.NULL.toString().equals(adConversionInfo.deeplinkUrl)) {
            adConversionInfo.deeplinkUrl = "";
        }
        // A new list is assigned before the array is checked. After parsing, deeplinkConf is
        // therefore never null and keeps no items from an earlier parse; a missing or non-array
        // value leaves it empty.
        adConversionInfo.deeplinkConf = new ArrayList();
        JSONArray deeplinkConfArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 0x30));
        if (deeplinkConfArray != null) {
            for (int i = 0; i < deeplinkConfArray.length(); i++) {
                AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo = new AdInfo.AdConversionInfo.DeeplinkItemInfo();
                // optJSONObject yields null for an element that is not an object, and that null is
                // passed on. An item is still added, so the list length always equals the array
                // length.
                deeplinkItemInfo.parseJson(deeplinkConfArray.optJSONObject(i));
                adConversionInfo.deeplinkConf.add(deeplinkItemInfo);
            }
        }
        adConversionInfo.deeplinkExtra = json.optString(ByteStringDecoder.decode(new byte[]{}, 0x3b));
        if (JSONObject.NULL.toString().equals(adConversionInfo.deeplinkExtra)) {
            adConversionInfo.deeplinkExtra = "";
        }
        adConversionInfo.adExt = json.optString(StringDecoder.decode(new byte[]{}, 0x12));
        if (JSONObject.NULL.toString().equals(adConversionInfo.adExt)) {
            adConversionInfo.adExt = "";
        }
        adConversionInfo.appSecondConfirmationSwitch = json.optBoolean(ByteStringDecoder.decode(new byte[]{}, 0xcf));
        adConversionInfo.h5SecondConfirmationSwitch = json.optBoolean(ByteStringDecoder.decode(new byte[]{}, 0x68));
        adConversionInfo.appDownloadUrl = json.optString(ByteStringDecoder.decode(new byte[]{}, 0xf4));
        if (JSONObject.NULL.toString().equals(adConversionInfo.appDownloadUrl)) {
            adConversionInfo.appDownloadUrl = "";
        }
        adConversionInfo.marketUrl = json.optString(StringDecoder.decode(new byte[]{}, 0x5d));
        if (JSONObject.NULL.toString().equals(adConversionInfo.marketUrl)) {
            adConversionInfo.marketUrl = "";
        }
        adConversionInfo.supportThirdDownload = json.optInt(StringDecoder.decode(new byte[]{}, 0x38));
        // Unlike a plain optInt, a missing key falls back to a decoded string parsed with new
        // Integer. That throws NumberFormatException if the string is not a decimal integer. The
        // same pattern holds for the other fallback reads below.
        adConversionInfo.retryH5TimeStep = json.optInt(ByteStringDecoder.decode(new byte[]{}, 0xcc), new Integer(ByteStringDecoder.decode(new byte[]{}, 0xf6)).intValue());
        adConversionInfo.playableUrl = json.optString(ByteStringDecoder.decode(new byte[]{}, 0x44));
        if (JSONObject.NULL.toString().equals(adConversionInfo.playableUrl)) {
            adConversionInfo.playableUrl = "";
        }
        // A fresh PlayableStyleInfo is created on every parse and given the nested object, which
        // is null when the key is absent or does not hold an object.
        adConversionInfo.playableStyleInfo = new AdInfo.PlayableStyleInfo();
        adConversionInfo.playableStyleInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 0x36)));
        adConversionInfo.liveServiceToken = json.optString(ByteStringDecoder.decode(new byte[]{}, 0xea));
        if (JSONObject.NULL.toString().equals(adConversionInfo.liveServiceToken)) {
            adConversionInfo.liveServiceToken = "";
        }
        adConversionInfo.liveVisitorId = json.optLong(StringDecoder.decode(new byte[]{}, 0x36));
        // As with playableStyleInfo, a new instance is created and the nested object passed to it
        // may be null.
        adConversionInfo.smallAppJumpInfo = new AdInfo.SmallAppJumpInfo();
        adConversionInfo.smallAppJumpInfo.parseJson(json.optJSONObject(ByteStringDecoder.decode(new byte[]{}, 3)));
        adConversionInfo.webUriSourceType = json.optInt(ByteStringDecoder.decode(new byte[]{}, 0xc7));
        adConversionInfo.callbackUrl = json.optString(StringDecoder.decode(new byte[]{}, 0x86));
        if (JSONObject.NULL.toString().equals(adConversionInfo.callbackUrl)) {
            adConversionInfo.callbackUrl = "";
        }
        adConversionInfo.callbackUrlInfo = json.optString(StringDecoder.decode(new byte[]{}, 0x5f));
        if (JSONObject.NULL.toString().equals(adConversionInfo.callbackUrlInfo)) {
            adConversionInfo.callbackUrlInfo = "";
        }
        adConversionInfo.blockCallbackIfSpam = json.optBoolean(ByteStringDecoder.decode(new byte[]{}, 0x30));
        adConversionInfo.needDeeplinkReplaceAdapta = json.optBoolean(ByteStringDecoder.decode(new byte[]{}, 0xff));
        adConversionInfo.interceptH5JumpAppMkt = json.optBoolean(ByteStringDecoder.decode(new byte[]{}, 0xab));
        adConversionInfo.interceptH5JumpTimeOut = json.optInt(ByteStringDecoder.decode(new byte[]{}, 0x28), new Integer(ByteStringDecoder.decode(new byte[]{}, 0xe6)).intValue());
        adConversionInfo.h5DeeplinkLimitedTimeMs = json.optInt(StringDecoder.decode(new byte[]{}, 0xdb), new Integer(StringDecoder.decode(new byte[]{}, 0x7c)).intValue());
        adConversionInfo.playableDeeplinkLimitedTimeMs = json.optInt(StringDecoder.decode(new byte[]{}, 0x36), new Integer(StringDecoder.decode(new byte[]{}, 0x5d)).intValue());
        adConversionInfo.isSupportKeepPlaying = json.optBoolean(StringDecoder.decode(new byte[]{}, 0x20));
        // The fallback here is parsed with new Long, in the same way as the integer fallbacks
        // above.
        adConversionInfo.keepPlayingBackOffTime = json.optLong(StringDecoder.decode(new byte[]{}, 0xe8), new Long(StringDecoder.decode(new byte[]{}, 0xb3)).longValue());
    }

    /**
     * Fields are written into the caller's object when one is given, so one JSONObject can gather
     * output from several writers.
     */
    private static JSONObject toJsonAdConversionInfo(AdInfo.AdConversionInfo adConversionInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String h5Url = adConversionInfo.h5Url;
        // Null and empty strings are skipped. Reading back yields an empty string for a missing
        // key, so an empty value survives a round trip, while a null one comes back as empty.
        if (h5Url != null && !h5Url.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 0xc), adConversionInfo.h5Url);
        }
        // Zero ints and false booleans are likewise omitted, because optInt and optBoolean return
        // 0 and false for missing keys.
        if (adConversionInfo.h5Type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0xf1), adConversionInfo.h5Type);
        }
        String deeplinkUrl = adConversionInfo.deeplinkUrl;
        if (deeplinkUrl != null && !deeplinkUrl.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 0x26), adConversionInfo.deeplinkUrl);
        }
        // The list is written without a check, so how an empty or null list is stored is left to
        // JsonUtils.putValue.
        JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 0x41), adConversionInfo.deeplinkConf);
        String deeplinkExtra = adConversionInfo.deeplinkExtra;
        if (deeplinkExtra != null && !deeplinkExtra.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 0x31), adConversionInfo.deeplinkExtra);
        }
        String adExt = adConversionInfo.adExt;
        if (adExt != null && !adExt.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0xb8), adConversionInfo.adExt);
        }
        if (adConversionInfo.appSecondConfirmationSwitch) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 0xca), adConversionInfo.appSecondConfirmationSwitch);
        }
        if (adConversionInfo.h5SecondConfirmationSwitch) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0x46), adConversionInfo.h5SecondConfirmationSwitch);
        }
        String appDownloadUrl = adConversionInfo.appDownloadUrl;
        if (appDownloadUrl != null && !appDownloadUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0xf6), adConversionInfo.appDownloadUrl);
        }
        String marketUrl = adConversionInfo.marketUrl;
        if (marketUrl != null && !marketUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0x3d), adConversionInfo.marketUrl);
        }
        if (adConversionInfo.supportThirdDownload != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 0xe), adConversionInfo.supportThirdDownload);
        }
        // This field is written even when zero. On the reading side it has a fallback for a
        // missing key rather than 0, so skipping a zero would change the value read back.
        JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 0x8d), adConversionInfo.retryH5TimeStep);
        String playableUrl = adConversionInfo.playableUrl;
        if (playableUrl != null && !playableUrl.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 0x59), adConversionInfo.playableUrl);
        }
        // Nested models are written with putModel and no null check. The reader always creates
        // these objects, so after a parse they are non-null.
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 0x6e), adConversionInfo.playableStyleInfo);
        String liveServiceToken = adConversionInfo.liveServiceToken;
        if (liveServiceToken != null && !liveServiceToken.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 0x4c), adConversionInfo.liveServiceToken);
        }
        // liveVisitorId is a long, and only a nonzero id is written, matching optLong's default of
        // 0.
        if (adConversionInfo.liveVisitorId != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 7), adConversionInfo.liveVisitorId);
        }
        JsonUtils.putModel(json, ByteStringDecoder.decode(new byte[]{}, 0x2b), adConversionInfo.smallAppJumpInfo);
        if (adConversionInfo.webUriSourceType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 2), adConversionInfo.webUriSourceType);
        }
        String callbackUrl = adConversionInfo.callbackUrl;
        if (callbackUrl != null && !callbackUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0xb8), adConversionInfo.callbackUrl);
        }
        String callbackUrlInfo = adConversionInfo.callbackUrlInfo;
        if (callbackUrlInfo != null && !callbackUrlInfo.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0xd4), adConversionInfo.callbackUrlInfo);
        }
        if (adConversionInfo.blockCallbackIfSpam) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0x12), adConversionInfo.blockCallbackIfSpam);
        }
        if (adConversionInfo.needDeeplinkReplaceAdapta) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0x9d), adConversionInfo.needDeeplinkReplaceAdapta);
        }
        if (adConversionInfo.interceptH5JumpAppMkt) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0x26), adConversionInfo.interceptH5JumpAppMkt);
        }
        // These three timing fields and keepPlayingBackOffTime are always written, because each
        // one has a non-zero fallback when read.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0xa2), adConversionInfo.interceptH5JumpTimeOut);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0xf4), adConversionInfo.h5DeeplinkLimitedTimeMs);
        JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 0xe5), adConversionInfo.playableDeeplinkLimitedTimeMs);
        if (adConversionInfo.isSupportKeepPlaying) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0x7f), adConversionInfo.isSupportKeepPlaying);
        }
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0x5d), adConversionInfo.keepPlayingBackOffTime);
        return json;
    }
}
