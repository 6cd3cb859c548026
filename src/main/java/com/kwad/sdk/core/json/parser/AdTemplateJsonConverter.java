/*
 * Converts an AdTemplate to and from a JSONObject, with every key text produced at run time by a
 * decoder call instead of a literal. fillFromJson reads each scalar with an opt getter, so a
 * missing key falls back to zero, false, empty text or a supplied default. It also always builds
 * fresh nested models and lets each parse its own sub-object. buildJson walks the same fields in
 * roughly the same order and writes most of them only when they differ from those zero, false or
 * empty fallbacks. The two public interface methods only cast the model to AdTemplate and delegate
 * to these helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.ArrayList;

import org.json.JSONArray;
import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

/**
 * Stateless: it holds no fields and both helpers are static, so one instance can serve any number
 * of templates.
 */
public final class AdTemplateJsonConverter implements com.kwad.sdk.core.JsonConverter {
    /**
     * Overwrites nearly every field of the template in place, including the ad list and every
     * nested model. Its only return path before that work is the null check below.
     */
    private static void fillFromJson(AdTemplate template, JSONObject json) {
        // On a null object the template keeps all of its current values, including its existing ad
        // list and nested models.
        if (json == null) {
            return;
        }
        // optString yields empty text for an absent key, but for a JSON null it yields the text
        // "null". The check below maps that text back to empty, as the same pattern does for every
        // other string field here.
        template.mOriginJString = json.optString(StringDecoder.decode(new byte[]{}, 79));
        if (JSONObject.NULL.toString().equals(template.mOriginJString)) {
            template.mOriginJString = "";
        }
        // Numeric opt getters return 0 for an absent key, so the template cannot tell an absent
        // key from an explicit 0.
        template.posId = json.optLong(StringDecoder.decode(new byte[]{}, 207));
        template.adStyle = json.optInt(StringDecoder.decode(new byte[]{}, 19));
        // Keys come from two decoders, and the key and argument used to read a field need not
        // match those used to write it in buildJson. A round trip only restores a field when both
        // calls yield the same text.
        template.type = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175));
        template.subType = json.optInt(StringDecoder.decode(new byte[]{}, 193));
        template.defaultType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15));
        template.contentType = json.optInt(
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174));
        // The list is replaced even when the array key is absent, so any list the template held
        // before is dropped. Afterwards it is empty rather than null.
        template.adInfoList = new ArrayList<AdInfo>();
        JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, 199));
        if (array != null) {
            // The loop adds exactly one AdInfo per array slot, so the list length always equals
            // the array length.
            for (int i = 0; i < array.length(); i++) {
                AdInfo adInfo = new AdInfo();
                // For a slot that is not an object, optJSONObject returns null, and that null goes
                // straight into AdInfo.parseJson. The slot still adds an entry to the list.
                adInfo.parseJson(array.optJSONObject(i));
                template.adInfoList.add(adInfo);
            }
        }
        template.impAdExtra = json.optString(StringDecoder.decode(new byte[]{}, 26));
        if (JSONObject.NULL.toString().equals(template.impAdExtra)) {
            template.impAdExtra = "";
        }
        template.llsid = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243));
        // optBoolean returns false when the key is missing.
        template.mIsFromContent = json.optBoolean(StringDecoder.decode(new byte[]{}, 177));
        template.extra = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165));
        if (JSONObject.NULL.toString().equals(template.extra)) {
            template.extra = "";
        }
        template.mUniqueId = json.optString(StringDecoder.decode(new byte[]{}, 136));
        if (JSONObject.NULL.toString().equals(template.mUniqueId)) {
            template.mUniqueId = "";
        }
        template.mBidEcpm = json.optLong(StringDecoder.decode(new byte[]{}, 140));
        // The scene is replaced by a new instance before parsing, so no previous scene state
        // survives. It is parsed from a possibly null sub-object when the key is absent.
        template.mAdScene = new SceneImpl();
        template.mAdScene.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 218)));
        template.realShowType = json.optInt(StringDecoder.decode(new byte[]{}, 226));
        template.mInitVoiceStatus = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191));
        template.mMediaPlayerType = json.optInt(StringDecoder.decode(new byte[]{}, 119));
        // Like the scene above and the page info, status info and pre-cache config below, the
        // nested model is always a new object. This holds whether or not its key is present.
        template.mVideoPlayerStatus = new VideoPlayerStatus();
        template.mVideoPlayerStatus.parseJson(json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 61)));
        // The fallback is parsed with Long.valueOf from a decoded string on every call. A decoded
        // text that is not a number would throw NumberFormatException here, before the remaining
        // fields are read.
        template.mOutClickTimeParam = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193), Long.valueOf(StringDecoder.decode(new byte[]{}, 225)).longValue());
        template.mVisibleTimeParam = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 105), Long.valueOf(StringDecoder.decode(new byte[]{}, 188)).longValue());
        template.mIsLeftSlipStatus = json.optInt(StringDecoder.decode(new byte[]{}, 191));
        template.mPhotoResponseType = json.optInt(StringDecoder.decode(new byte[]{}, 2));
        template.mPageInfo = new PageInfo();
        template.mPageInfo.parseJson(json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101)));
        // The fallback comes from Boolean.valueOf, which gives true only for the text "true"
        // ignoring case and false for anything else.
        template.mIsForceJumpLandingPage = json.optBoolean(StringDecoder.decode(new byte[]{}, 193), Boolean.valueOf(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124)).booleanValue());
        template.mIsAudioEnable = json.optBoolean(StringDecoder.decode(new byte[]{}, 192));
        template.mRewardVerifyCalled = json.optBoolean(StringDecoder.decode(new byte[]{}, 150));
        template.isWebViewDownload = json.optBoolean(StringDecoder.decode(new byte[]{}, 130));
        template.watched = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247));
        template.swipeAngle = json.optInt(StringDecoder.decode(new byte[]{}, 157));
        template.converted = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 144));
        // The stored value is the key's own boolean when present, otherwise the decoded default.
        template.fromCache = json.optBoolean(StringDecoder.decode(new byte[]{}, 87), Boolean.valueOf(StringDecoder.decode(new byte[]{}, 199)).booleanValue());
        template.requestStartTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35));
        template.loadDataTime = json.optLong(StringDecoder.decode(new byte[]{}, 110));
        template.showStartTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232));
        template.addStartTime = json.optLong(StringDecoder.decode(new byte[]{}, 136));
        template.showTime = json.optLong(StringDecoder.decode(new byte[]{}, 138));
        template.notNetworkRequest = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65));
        template.downloadDuration = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95));
        template.adLoadTotalTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242));
        template.adShowStartTimeStamp = json.optLong(StringDecoder.decode(new byte[]{}, 122));
        template.mAdStatusInfo = new AdStatusInfo();
        // The status info is parsed from its sub-object, or from null when that key is missing.
        template.mAdStatusInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 124)));
        template.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
        template.adVideoPreCacheConfig.parseJson(json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41)));
        template.isNativeRewardPreview = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152));
        template.mInstallApkFromSDK = json.optBoolean(StringDecoder.decode(new byte[]{}, 43));
        template.mInstallApkFormUser = json.optBoolean(StringDecoder.decode(new byte[]{}, 178));
        template.mClickOpenAppStore = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131));
        // The two trace strings get the same "null"-to-empty mapping as the other string fields.
        template.mDataLoadTraceElement = json.optString(StringDecoder.decode(new byte[]{}, 231));
        if (JSONObject.NULL.toString().equals(template.mDataLoadTraceElement)) {
            template.mDataLoadTraceElement = "";
        }
        template.mDataCacheTraceElement = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46));
        if (JSONObject.NULL.toString().equals(template.mDataCacheTraceElement)) {
            template.mDataCacheTraceElement = "";
        }
        // The final field uses a decoded integer default parsed with Integer.valueOf, so
        // non-numeric decoded text would throw NumberFormatException.
        template.downLoadType = json.optInt(StringDecoder.decode(new byte[]{}, 211), Integer.valueOf(StringDecoder.decode(new byte[]{}, 148)).intValue());
    }

    /**
     * Returns the object it writes into, either the caller's or a new one. Skipping zero, false
     * and empty values keeps the output small. fillFromJson reads those same values back when the
     * keys are missing, unless the field has a decoded default.
     */
    private static JSONObject buildJson(AdTemplate template, JSONObject json) {
        // A caller may pass an existing object to add into. Nothing is removed from it, so a key
        // skipped below keeps whatever value that object already had.
        if (json == null) {
            json = new JSONObject();
        }
        // Strings are written only when non-null and non-empty. A template whose string is empty
        // therefore produces no key, and parsing it back gives empty text again.
        if (template.mOriginJString != null && !template.mOriginJString.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44), template.mOriginJString);
        }
        // Numeric fields are skipped when exactly 0; negative values are still written.
        if (template.posId != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 87), template.posId);
        }
        if (template.adStyle != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234), template.adStyle);
        }
        if (template.type != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 5), template.type);
        }
        if (template.subType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 27), template.subType);
        }
        if (template.defaultType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 219), template.defaultType);
        }
        if (template.contentType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 98), template.contentType);
        }
        // The ad list is written unconditionally, with no null or empty check here, unlike the
        // scalar fields around it.
        com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 42), template.adInfoList);
        if (template.impAdExtra != null && !template.impAdExtra.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 140), template.impAdExtra);
        }
        if (template.llsid != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 122), template.llsid);
        }
        // Booleans are written only when true; false ones are omitted and parse back as false
        // through optBoolean.
        if (template.mIsFromContent) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 115), template.mIsFromContent);
        }
        if (template.extra != null && !template.extra.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 116), template.extra);
        }
        if (template.mUniqueId != null && !template.mUniqueId.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 16), template.mUniqueId);
        }
        if (template.mBidEcpm != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234), template.mBidEcpm);
        }
        // Nested models go through putModel with no check here, whatever state they hold.
        com.kwad.sdk.utils.JsonUtils.putModel(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215), template.mAdScene);
        if (template.realShowType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 87), template.realShowType);
        }
        if (template.mInitVoiceStatus != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245), template.mInitVoiceStatus);
        }
        if (template.mMediaPlayerType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 254), template.mMediaPlayerType);
        }
        com.kwad.sdk.utils.JsonUtils.putModel(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), template.mVideoPlayerStatus);
        // Both time parameters are written even when 0. When parsed back, their keys are then
        // present, and the stored value wins over the decoded defaults used in fillFromJson.
        com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 36), template.mOutClickTimeParam);
        com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 7), template.mVisibleTimeParam);
        if (template.mIsLeftSlipStatus != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187), template.mIsLeftSlipStatus);
        }
        if (template.mPhotoResponseType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 176), template.mPhotoResponseType);
        }
        com.kwad.sdk.utils.JsonUtils.putModel(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82), template.mPageInfo);
        // Always written, so a round trip keeps an explicit false instead of reverting to the
        // decoded default.
        com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145), template.mIsForceJumpLandingPage);
        if (template.mIsAudioEnable) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 34), template.mIsAudioEnable);
        }
        if (template.mRewardVerifyCalled) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 37), template.mRewardVerifyCalled);
        }
        if (template.isWebViewDownload) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 96), template.isWebViewDownload);
        }
        if (template.watched) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 105), template.watched);
        }
        if (template.swipeAngle != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 38), template.swipeAngle);
        }
        if (template.converted) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90), template.converted);
        }
        // Written unconditionally for the same reason, since its read has a decoded default that
        // an omitted key would bring back.
        com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 230), template.fromCache);
        if (template.requestStartTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208), template.requestStartTime);
        }
        if (template.loadDataTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252), template.loadDataTime);
        }
        if (template.showStartTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 38), template.showStartTime);
        }
        if (template.addStartTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 22), template.addStartTime);
        }
        if (template.showTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 247), template.showTime);
        }
        if (template.notNetworkRequest) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 156), template.notNetworkRequest);
        }
        if (template.downloadDuration != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 97), template.downloadDuration);
        }
        if (template.adLoadTotalTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 206), template.adLoadTotalTime);
        }
        if (template.adShowStartTimeStamp != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18), template.adShowStartTimeStamp);
        }
        // The status info and pre-cache config are always handed to putModel, mirroring how
        // fillFromJson always creates them.
        com.kwad.sdk.utils.JsonUtils.putModel(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119), template.mAdStatusInfo);
        com.kwad.sdk.utils.JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 185), template.adVideoPreCacheConfig);
        if (template.isNativeRewardPreview) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 143), template.isNativeRewardPreview);
        }
        if (template.mInstallApkFromSDK) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 31), template.mInstallApkFromSDK);
        }
        if (template.mInstallApkFormUser) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65), template.mInstallApkFormUser);
        }
        if (template.mClickOpenAppStore) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91), template.mClickOpenAppStore);
        }
        // The trace strings follow the non-null, non-empty rule of the other strings.
        if (template.mDataLoadTraceElement != null && !template.mDataLoadTraceElement.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 247), template.mDataLoadTraceElement);
        }
        if (template.mDataCacheTraceElement != null && !template.mDataCacheTraceElement.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 17), template.mDataCacheTraceElement);
        }
        // Written even when 0, so parsing the output keeps the value instead of the decoded
        // integer default.
        com.kwad.sdk.utils.JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161), template.downLoadType);
        // The returned object is the same instance the caller passed when one was given.
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        // The cast throws ClassCastException if a JsonModel that is not an AdTemplate is passed.
        fillFromJson((AdTemplate) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        // Delegates with the same cast. A null json argument makes buildJson start from a new
        // object.
        return buildJson((AdTemplate) model, json);
    }
}
