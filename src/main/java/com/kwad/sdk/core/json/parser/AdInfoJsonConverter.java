/*
 * Converts an AdInfo model to and from org.json objects for the SDK's JsonConverter interface.
 * parseJson and toJson cast the JsonModel to AdInfo and pass it to two static helpers, which visit
 * the same fields in the same sequence. Each JSON key comes from a decoder call made just before
 * the key is used, so a key's text exists only once that call runs. Parsing assigns a value or a
 * new nested model to each field it visits, using defaults for absent keys. Serializing writes
 * nested models without checks and skips scalar fields that hold zero, false or an empty string.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告信息解析
 */
public final class AdInfoJsonConverter implements JsonConverter {

    /**
     * Entry point for the JsonConverter contract; the cast throws ClassCastException for any model
     * that is not an AdInfo.
     */
    @Override
    public final void parseJson(JsonModel adInfo, JSONObject jsonObject) {
        parseAdInfo((AdInfo) adInfo, jsonObject);
    }

    /**
     * Serialization counterpart; when jsonObject is null, toAdInfoJson allocates a new object,
     * otherwise it fills the given object and returns that same instance.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toAdInfoJson((AdInfo) jsonModel, jsonObject);
    }

    /**
     * 解析AdInfo
     *
     * @param adInfo     广告信息
     * @param jsonObject JSON
     */
    private static void parseAdInfo(AdInfo adInfo, JSONObject jsonObject) {
        // A null source returns at once and leaves adInfo unchanged, including its existing nested
        // models, so no defaults are applied in that case.
        if (jsonObject == null) {
            return;
        }
        // customPackage is reused to hold whichever key is current. A fresh AdBaseInfo is always
        // assigned, so data parsed earlier into adInfo.adBaseInfo is discarded. optJSONObject
        // returns null when the key is missing or its value is not a JSON object, and that null
        // goes straight to the nested parseJson.
        String customPackage = StringDecoder.decode(new byte[]{}, 191);
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        adInfo.adBaseInfo.parseJson(jsonObject.optJSONObject(customPackage));
        customPackage = StringDecoder.decode(new byte[]{}, 203);
        adInfo.advertiserInfo = new AdInfo.AdvertiserInfo();
        adInfo.advertiserInfo.parseJson(jsonObject.optJSONObject(customPackage));
        customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114);
        adInfo.adConversionInfo = new AdInfo.AdConversionInfo();
        adInfo.adConversionInfo.parseJson(jsonObject.optJSONObject(customPackage));
        customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184);
        adInfo.adMaterialInfo = new AdInfo.AdMaterialInfo();
        adInfo.adMaterialInfo.parseJson(jsonObject.optJSONObject(customPackage));
        // The list is created before the array is looked up, so adTrackInfoList is non-null and
        // empty when the key is absent or its value is not an array.
        adInfo.adTrackInfoList = new ArrayList<AdInfo.AdTrackInfo>();
        customPackage = StringDecoder.decode(new byte[]{}, 120);
        JSONArray trackInfoArray = jsonObject.optJSONArray(customPackage);
        if (trackInfoArray != null) {
            // One AdTrackInfo is added per array slot even when optJSONObject(i) yields null for a
            // non-object element; for example, an array of three entries with one plain string
            // among them still gives a list of size three.
            for (int i = 0; i < trackInfoArray.length(); i++) {
                AdInfo.AdTrackInfo adTrackInfo = new AdInfo.AdTrackInfo();
                adTrackInfo.parseJson(trackInfoArray.optJSONObject(i));
                adInfo.adTrackInfoList.add(adTrackInfo);
            }
        }
        customPackage = StringDecoder.decode(new byte[]{}, 198);
        adInfo.downloadSafeInfo = new AdInfo.DownloadSafeInfo();
        adInfo.downloadSafeInfo.parseJson(jsonObject.optJSONObject(customPackage));
        customPackage = StringDecoder.decode(new byte[]{}, 129);
        adInfo.unDownloadConf = new AdInfo.UnDownloadConf();
        adInfo.unDownloadConf.parseJson(jsonObject.optJSONObject(customPackage));
        // From here the current key is held in customPackage2. Integer reads fall back to 0, so a
        // missing status or progress leaves the field at 0 rather than keeping its previous value.
        String customPackage2 = StringDecoder.decode(new byte[]{}, 28);
        adInfo.status = jsonObject.optInt(customPackage2);
        customPackage2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239);
        adInfo.progress = jsonObject.optInt(customPackage2);
        customPackage2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160);
        // Byte counts use optLong because a size above Integer.MAX_VALUE, about 2.1 GB, would not
        // fit in an int; a missing value reads as 0.
        adInfo.soFarBytes = jsonObject.optLong(customPackage2);
        customPackage2 = StringDecoder.decode(new byte[]{}, 205);
        adInfo.totalBytes = jsonObject.optLong(customPackage2);
        customPackage2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117);
        adInfo.downloadFilePath = jsonObject.optString(customPackage2);
        // optString returns the four-letter text null for an explicit JSON null, and this check
        // maps it back to an empty string; a real string value null is mapped to empty as well.
        // The same guard follows every optString call in this method.
        if (JSONObject.NULL.toString().equals(adInfo.downloadFilePath)) {
            adInfo.downloadFilePath = "";
        }
        customPackage2 = StringDecoder.decode(new byte[]{}, 228);
        adInfo.downloadId = jsonObject.optString(customPackage2);
        if (JSONObject.NULL.toString().equals(adInfo.downloadId)) {
            adInfo.downloadId = "";
        }
        customPackage2 = StringDecoder.decode(new byte[]{}, 241);
        // Read with optLong like the byte counts, so a missing start time becomes 0.
        adInfo.mStartDownloadTime = jsonObject.optLong(customPackage2);
        customPackage2 = StringDecoder.decode(new byte[]{}, 103);
        // Each boolean flag is read with optBoolean and is false when its key is absent.
        adInfo.isAllowVideoAutoPlay = jsonObject.optBoolean(customPackage2);
        customPackage2 = StringDecoder.decode(new byte[]{}, 147);
        adInfo.ksUaPattern = jsonObject.optBoolean(customPackage2);
        customPackage2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91);
        adInfo.unionMark = jsonObject.optBoolean(customPackage2);
        customPackage2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101);
        adInfo.adPreloadInfo = new AdInfo.AdPreloadInfo();
        adInfo.adPreloadInfo.parseJson(jsonObject.optJSONObject(customPackage2));
        customPackage2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23);
        adInfo.adSplashInfo = new AdInfo.AdSplashInfo();
        adInfo.adSplashInfo.parseJson(jsonObject.optJSONObject(customPackage2));
        customPackage2 = StringDecoder.decode(new byte[]{}, 91);
        adInfo.adBannerInfo = new AdInfo.AdBannerInfo();
        adInfo.adBannerInfo.parseJson(jsonObject.optJSONObject(customPackage2));
        customPackage2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74);
        adInfo.adDrawInfo = new AdInfo.AdDrawInfo();
        adInfo.adDrawInfo.parseJson(jsonObject.optJSONObject(customPackage2));
        customPackage2 = StringDecoder.decode(new byte[]{}, 197);
        // Two separate AdStyleInfo instances are read from two different keys, so changes to one
        // never reach the other.
        adInfo.adStyleInfo = new AdStyleInfo();
        adInfo.adStyleInfo.parseJson(jsonObject.optJSONObject(customPackage2));
        customPackage2 = StringDecoder.decode(new byte[]{}, 164);
        adInfo.adStyleInfo2 = new AdStyleInfo();
        adInfo.adStyleInfo2.parseJson(jsonObject.optJSONObject(customPackage2));
        customPackage2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122);
        adInfo.adAggregateInfo = new AdInfo.AdAggregateInfo();
        adInfo.adAggregateInfo.parseJson(jsonObject.optJSONObject(customPackage2));
        customPackage2 = StringDecoder.decode(new byte[]{}, 2);
        adInfo.adRewardInfo = new AdInfo.AdRewardInfo();
        adInfo.adRewardInfo.parseJson(jsonObject.optJSONObject(customPackage2));
        customPackage2 = StringDecoder.decode(new byte[]{}, 58);
        // Like the other strings, serverExt is never null after this method, because optString
        // falls back to an empty string for a missing key.
        adInfo.serverExt = jsonObject.optString(customPackage2);
        if (JSONObject.NULL.toString().equals(adInfo.serverExt)) {
            adInfo.serverExt = "";
        }
        customPackage2 = StringDecoder.decode(new byte[]{}, 79);
        adInfo.adStyleConfInfo = new AdInfo.AdStyleConfInfo();
        adInfo.adStyleConfInfo.parseJson(jsonObject.optJSONObject(customPackage2));
        customPackage2 = StringDecoder.decode(new byte[]{}, 166);
        adInfo.fullScreenVideoInfo = new AdInfo.FullScreenVideoInfo();
        adInfo.fullScreenVideoInfo.parseJson(jsonObject.optJSONObject(customPackage2));
        customPackage2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2);
        adInfo.adFeedInfo = new AdInfo.AdFeedInfo();
        adInfo.adFeedInfo.parseJson(jsonObject.optJSONObject(customPackage2));
        customPackage2 = StringDecoder.decode(new byte[]{}, 173);
        adInfo.adInsertScreenInfo = new AdInfo.AdInsertScreenInfo();
        adInfo.adInsertScreenInfo.parseJson(jsonObject.optJSONObject(customPackage2));
        customPackage2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 190);
        adInfo.adProductInfo = new AdProductInfo();
        adInfo.adProductInfo.parseJson(jsonObject.optJSONObject(customPackage2));
        customPackage2 = StringDecoder.decode(new byte[]{}, 18);
        // ocpcActionType defaults to 0 when missing, and toAdInfoJson leaves it out when it is 0,
        // so both directions treat 0 as the unset value.
        adInfo.ocpcActionType = jsonObject.optInt(customPackage2);
        customPackage2 = StringDecoder.decode(new byte[]{}, 250);
        adInfo.adMatrixInfo = new AdMatrixInfo();
        adInfo.adMatrixInfo.parseJson(jsonObject.optJSONObject(customPackage2));
        customPackage2 = StringDecoder.decode(new byte[]{}, 234);
        // trace is the last field read; once the guard below has run, each string field this
        // method sets is non-null.
        adInfo.trace = jsonObject.optString(customPackage2);
        if (JSONObject.NULL.toString().equals(adInfo.trace)) {
            adInfo.trace = "";
        }
    }

    /**
     * 转换AdInfo为JSON
     *
     * @param adInfo     广告信息
     * @param jsonObject JSON
     * @return JSON
     */
    private static JSONObject toAdInfoJson(AdInfo adInfo, JSONObject jsonObject) {
        // A null target is replaced with a new JSONObject. A non-null one is filled in place, so
        // entries already in it that this method does not write stay as they are.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Nested models go to JsonUtils.putJsonModel with no null or emptiness check, so that
        // helper decides how a null sub-model is written. Keys are put in the same sequence in
        // which parseAdInfo reads the fields.
        String customPackage = StringDecoder.decode(new byte[]{}, 192);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adBaseInfo);
        customPackage = StringDecoder.decode(new byte[]{}, 169);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.advertiserInfo);
        customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adConversionInfo);
        customPackage = StringDecoder.decode(new byte[]{}, 47);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adMaterialInfo);
        customPackage = StringDecoder.decode(new byte[]{}, 46);
        // The track list goes through putValue instead of putJsonModel because it is a list of
        // models, not a single model.
        JsonUtils.putValue(jsonObject, customPackage, adInfo.adTrackInfoList);
        customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.downloadSafeInfo);
        customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.unDownloadConf);
        // Numeric scalars are written only when they differ from the value parseAdInfo gives a
        // missing key; for example, status 0 adds no entry, while status 2 is written under the
        // decoded key.
        if (adInfo.status != 0) {
            customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100);
            JsonUtils.putValue(jsonObject, customPackage, adInfo.status);
        }
        if (adInfo.progress != 0) {
            customPackage = StringDecoder.decode(new byte[]{}, 30);
            JsonUtils.putValue(jsonObject, customPackage, adInfo.progress);
        }
        // The long counters follow the same rule, so a download that has not started, with
        // soFarBytes 0, adds no byte-count entries.
        if (adInfo.soFarBytes != 0) {
            customPackage = StringDecoder.decode(new byte[]{}, 215);
            JsonUtils.putValue(jsonObject, customPackage, adInfo.soFarBytes);
        }
        if (adInfo.totalBytes != 0) {
            customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188);
            JsonUtils.putValue(jsonObject, customPackage, adInfo.totalBytes);
        }
        // Strings are skipped when null or empty, which matches the parse side, where both missing
        // and JSON-null values become an empty string.
        if (!(adInfo.downloadFilePath == null || adInfo.downloadFilePath.equals(""))) {
            customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246);
            JsonUtils.putValue(jsonObject, customPackage, adInfo.downloadFilePath);
        }
        if (!(adInfo.downloadId == null || adInfo.downloadId.equals(""))) {
            customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192);
            JsonUtils.putValue(jsonObject, customPackage, adInfo.downloadId);
        }
        // A start time of 0 is treated as unset and omitted.
        if (adInfo.mStartDownloadTime != 0) {
            customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2);
            JsonUtils.putValue(jsonObject, customPackage, adInfo.mStartDownloadTime);
        }
        // Flags are written only when true, so a false flag produces no key; a reader using
        // optBoolean then gets false again.
        if (adInfo.isAllowVideoAutoPlay) {
            customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11);
            JsonUtils.putValue(jsonObject, customPackage, adInfo.isAllowVideoAutoPlay);
        }
        if (adInfo.ksUaPattern) {
            customPackage = StringDecoder.decode(new byte[]{}, 6);
            JsonUtils.putValue(jsonObject, customPackage, adInfo.ksUaPattern);
        }
        if (adInfo.unionMark) {
            customPackage = StringDecoder.decode(new byte[]{}, 68);
            JsonUtils.putValue(jsonObject, customPackage, adInfo.unionMark);
        }
        // The remaining nested models, from preload through reward, are written unconditionally in
        // the same pattern as the first group.
        customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adPreloadInfo);
        customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adSplashInfo);
        customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adBannerInfo);
        customPackage = StringDecoder.decode(new byte[]{}, 23);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adDrawInfo);
        customPackage = StringDecoder.decode(new byte[]{}, 201);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adStyleInfo);
        // adStyleInfo2 is written under its own key, separate from the one used for adStyleInfo
        // just above.
        customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adStyleInfo2);
        customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adAggregateInfo);
        customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adRewardInfo);
        // serverExt follows the null-or-empty skip rule used for the other strings.
        if (!(adInfo.serverExt == null || adInfo.serverExt.equals(""))) {
            customPackage = StringDecoder.decode(new byte[]{}, 82);
            JsonUtils.putValue(jsonObject, customPackage, adInfo.serverExt);
        }
        // The style configuration, full-screen, feed, insert-screen and product models are again
        // written without checks.
        customPackage = StringDecoder.decode(new byte[]{}, 151);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adStyleConfInfo);
        customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.fullScreenVideoInfo);
        customPackage = StringDecoder.decode(new byte[]{}, 141);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adFeedInfo);
        customPackage = StringDecoder.decode(new byte[]{}, 202);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adInsertScreenInfo);
        customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adProductInfo);
        // ocpcActionType is omitted when 0, matching the default its parse side produces.
        if (adInfo.ocpcActionType != 0) {
            customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62);
            JsonUtils.putValue(jsonObject, customPackage, adInfo.ocpcActionType);
        }
        customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157);
        JsonUtils.putJsonModel(jsonObject, customPackage, adInfo.adMatrixInfo);
        // trace is the last field written and is skipped when null or empty.
        if (!(adInfo.trace == null || adInfo.trace.equals(""))) {
            customPackage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51);
            JsonUtils.putValue(jsonObject, customPackage, adInfo.trace);
        }
        // Returns the caller's object, or the one created at the top when null was passed in, so
        // callers can chain on the result either way.
        return jsonObject;
    }
}
