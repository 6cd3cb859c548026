/*
 * Converts an ad's base-info model, AdInfo.AdBaseInfo, to and from an org.json JSONObject, one
 * field at a time. Each JSON key is produced at run time by one of two decoder calls, each given a
 * byte array and a number, so no key appears as a literal. The JsonConverter entry points cast the
 * generic model and hand it to two private static helpers that share no state and can be called in
 * either order. Reading turns missing or null values into 0, false or an empty string. Writing
 * leaves out most of those same defaults, so a reader using the opt getters sees the same values
 * from an absent key.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve any number of models; all work happens on the
 * arguments passed in.
 */
public final class AdBaseInfoJsonConverter implements JsonConverter {
   /**
    * The cast below throws ClassCastException if model is not an AdInfo.AdBaseInfo; the fields are
    * assigned in place on that same object, and nothing new is returned.
    */
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      parseAdBaseInfo((AdInfo.AdBaseInfo) model, json);
   }

   /**
    * Returns whatever the helper returns: the caller's json filled in place, or a new object when
    * json was null.
    */
   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toAdBaseInfoJson((AdInfo.AdBaseInfo) model, json);
   }

   /**
    * Overwrites the listed fields of baseInfo from json in a fixed order. A key missing from json
    * does not keep the field's old value: the opt getters return 0, false or an empty string, so
    * the field is reset to that default.
    */
   private static void parseAdBaseInfo(AdInfo.AdBaseInfo baseInfo, JSONObject json) {
      // A null json returns before any assignment, so the model keeps all of its previous values,
      // including whatever mABParams already held.
      if (json == null) {
         return;
      }

      // optLong gives 0 both when the key is missing and when its value cannot be read as a
      // number, so 0 is the "not present" value that the writer later skips.
      baseInfo.creativeId = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44));
      baseInfo.adSourceType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0));
      baseInfo.liveStreamId = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40));
      // optString returns the text of JSONObject.NULL for a JSON null, so that text is mapped back
      // to an empty string. A real string value with the same text is emptied too. The same
      // normalisation follows every optString below, so string fields never end up null.
      if (JSONObject.NULL.toString().equals(baseInfo.liveStreamId)) {
         baseInfo.liveStreamId = "";
      }

      // optInt behaves like optLong, giving 0 for a missing or non-numeric value. The numeric
      // fields below all rely on this.
      baseInfo.roiType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145));
      // Keys come from either StringDecoder or Base64DecoderKt. The decoder and number used for a
      // field are fixed per call site, so changing one changes which JSON key that field reads.
      baseInfo.liveDisplayWatchingCount = json.optLong(StringDecoder.decode(new byte[]{}, 242));
      baseInfo.universeLiveType = json.optInt(StringDecoder.decode(new byte[]{}, 28));
      baseInfo.viewCount = json.optLong(StringDecoder.decode(new byte[]{}, 208));
      baseInfo.sdkExtraData = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140));
      if (JSONObject.NULL.toString().equals(baseInfo.sdkExtraData)) {
         baseInfo.sdkExtraData = "";
      }

      baseInfo.adDescription = json.optString(StringDecoder.decode(new byte[]{}, 128));
      if (JSONObject.NULL.toString().equals(baseInfo.adDescription)) {
         baseInfo.adDescription = "";
      }

      baseInfo.installAppLabel = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32));
      if (JSONObject.NULL.toString().equals(baseInfo.installAppLabel)) {
         baseInfo.installAppLabel = "";
      }

      baseInfo.openAppLabel = json.optString(StringDecoder.decode(new byte[]{}, 109));
      if (JSONObject.NULL.toString().equals(baseInfo.openAppLabel)) {
         baseInfo.openAppLabel = "";
      }

      baseInfo.adMarkIcon = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139));
      if (JSONObject.NULL.toString().equals(baseInfo.adMarkIcon)) {
         baseInfo.adMarkIcon = "";
      }

      baseInfo.adGrayMarkIcon = json.optString(StringDecoder.decode(new byte[]{}, 123));
      if (JSONObject.NULL.toString().equals(baseInfo.adGrayMarkIcon)) {
         baseInfo.adGrayMarkIcon = "";
      }

      baseInfo.adSourceDescription = json.optString(StringDecoder.decode(new byte[]{}, 215));
      if (JSONObject.NULL.toString().equals(baseInfo.adSourceDescription)) {
         baseInfo.adSourceDescription = "";
      }

      baseInfo.adOperationType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154));
      baseInfo.adActionDescription = json.optString(StringDecoder.decode(new byte[]{}, 114));
      if (JSONObject.NULL.toString().equals(baseInfo.adActionDescription)) {
         baseInfo.adActionDescription = "";
      }

      baseInfo.adActionBarColor = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180));
      if (JSONObject.NULL.toString().equals(baseInfo.adActionBarColor)) {
         baseInfo.adActionBarColor = "";
      }

      baseInfo.adShowDuration = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241));
      baseInfo.appName = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13));
      if (JSONObject.NULL.toString().equals(baseInfo.appName)) {
         baseInfo.appName = "";
      }

      baseInfo.realAppName = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165));
      if (JSONObject.NULL.toString().equals(baseInfo.realAppName)) {
         baseInfo.realAppName = "";
      }

      baseInfo.appIconUrl = json.optString(StringDecoder.decode(new byte[]{}, 108));
      if (JSONObject.NULL.toString().equals(baseInfo.appIconUrl)) {
         baseInfo.appIconUrl = "";
      }

      baseInfo.appPackageName = json.optString(StringDecoder.decode(new byte[]{}, 98));
      if (JSONObject.NULL.toString().equals(baseInfo.appPackageName)) {
         baseInfo.appPackageName = "";
      }

      baseInfo.appScore = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149));
      baseInfo.appDownloadCountDesc = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 27));
      if (JSONObject.NULL.toString().equals(baseInfo.appDownloadCountDesc)) {
         baseInfo.appDownloadCountDesc = "";
      }

      baseInfo.appCategory = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206));
      if (JSONObject.NULL.toString().equals(baseInfo.appCategory)) {
         baseInfo.appCategory = "";
      }

      baseInfo.appVersion = json.optString(StringDecoder.decode(new byte[]{}, 40));
      if (JSONObject.NULL.toString().equals(baseInfo.appVersion)) {
         baseInfo.appVersion = "";
      }

      baseInfo.corporationName = json.optString(StringDecoder.decode(new byte[]{}, 198));
      if (JSONObject.NULL.toString().equals(baseInfo.corporationName)) {
         baseInfo.corporationName = "";
      }

      // packageSize is read as a long, so values above the int range are kept intact.
      baseInfo.packageSize = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215));
      // A fresh list replaces any earlier one before filling, so parsing twice does not pile up
      // URLs. The list stays empty when the key is missing or its value is not an array.
      baseInfo.appImageUrl = new ArrayList<String>();
      JSONArray jsonArray = json.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41));
      if (jsonArray != null) {
         for (int i = 0; i < jsonArray.length(); i++) {
            // Each element is cast to String, so a non-string element, including a JSON null,
            // which opt returns as JSONObject.NULL, throws ClassCastException. That exception
            // leaves the method, and the fields after this point keep their old values.
            baseInfo.appImageUrl.add((String) jsonArray.opt(i));
         }
      }

      // A new MaterialSize is created even when the key is absent; optJSONObject then yields null,
      // and that possibly-null object goes straight to its parseJson.
      baseInfo.appImageSize = new AdInfo.MaterialSize();
      baseInfo.appImageSize.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 131)));
      baseInfo.appDescription = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160));
      if (JSONObject.NULL.toString().equals(baseInfo.appDescription)) {
         baseInfo.appDescription = "";
      }

      // enableSkipAd is an int flag, where 0 means unset, rather than a boolean.
      baseInfo.enableSkipAd = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147));
      // These four reads use optInt or optLong with a fallback, so a missing or unreadable key
      // gives the decoded default instead of 0. The fallback string is parsed with new Integer or
      // new Long on every call, even when the key is present, and a non-numeric string would throw
      // NumberFormatException here.
      baseInfo.adCacheSwitch = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203)));
      baseInfo.adCacheSecond = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98), new Long(StringDecoder.decode(new byte[]{}, 19)));
      baseInfo.adCacheStrategy = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154), new Integer(StringDecoder.decode(new byte[]{}, 251)));
      baseInfo.adCacheSize = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89)));
      // From here on, plain optInt is used again, so a missing key yields 0.
      baseInfo.adRolloutSize = json.optInt(StringDecoder.decode(new byte[]{}, 63));
      baseInfo.skipSecond = json.optInt(StringDecoder.decode(new byte[]{}, 178));
      baseInfo.ecpm = json.optInt(StringDecoder.decode(new byte[]{}, 22));
      // videoPlayedNS and its config are kept as raw strings; no further parsing happens here.
      baseInfo.videoPlayedNS = json.optString(StringDecoder.decode(new byte[]{}, 201));
      if (JSONObject.NULL.toString().equals(baseInfo.videoPlayedNS)) {
         baseInfo.videoPlayedNS = "";
      }

      baseInfo.videoPlayedNSConfig = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63));
      if (JSONObject.NULL.toString().equals(baseInfo.videoPlayedNSConfig)) {
         baseInfo.videoPlayedNSConfig = "";
      }

      baseInfo.productName = json.optString(StringDecoder.decode(new byte[]{}, 233));
      if (JSONObject.NULL.toString().equals(baseInfo.productName)) {
         baseInfo.productName = "";
      }

      // ABParams travels as JSON text inside a string value, not as a nested object, so it is
      // re-parsed here. A missing key gives an empty string, whose JSONObject constructor throws.
      // That exception, like any from ABParams.parseJson, is swallowed, and mABParams stays a
      // freshly constructed ABParams, never null.
      baseInfo.mABParams = new ABParams();
      try {
         JSONObject dbObject = new JSONObject(json.optString(StringDecoder.decode(new byte[]{}, 184)));
         baseInfo.mABParams.parseJson(dbObject);
      } catch (Exception e) {
         // 忽略异常
      }

      // The three URL fields follow the same string rule and are empty, not null, when absent.
      baseInfo.showUrl = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244));
      if (JSONObject.NULL.toString().equals(baseInfo.showUrl)) {
         baseInfo.showUrl = "";
      }

      baseInfo.clickUrl = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48));
      if (JSONObject.NULL.toString().equals(baseInfo.clickUrl)) {
         baseInfo.clickUrl = "";
      }

      baseInfo.convUrl = json.optString(StringDecoder.decode(new byte[]{}, 242));
      if (JSONObject.NULL.toString().equals(baseInfo.convUrl)) {
         baseInfo.convUrl = "";
      }

      baseInfo.adAttributeType = json.optInt(StringDecoder.decode(new byte[]{}, 202));
      // As with appImageSize, the H5Config is always created and given the possibly-null
      // sub-object.
      baseInfo.apiExpParam = new AdInfo.H5Config();
      baseInfo.apiExpParam.parseJson(json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215)));
      // taskType, campaignType, itemType and industryFirstLevelId are plain ints with 0 as the
      // absent value.
      baseInfo.taskType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2));
      baseInfo.campaignType = json.optInt(StringDecoder.decode(new byte[]{}, 126));
      baseInfo.itemType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254));
      baseInfo.industryFirstLevelId = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3));
      // optBoolean gives false for a missing key or a value it cannot read as a boolean, so only
      // an explicit true survives.
      baseInfo.extraClickReward = json.optBoolean(StringDecoder.decode(new byte[]{}, 95));
      baseInfo.enableClientProofreadTime = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34));
   }

   /**
    * Writes baseInfo's fields into json and returns it, creating a new JSONObject only when json
    * is null. A caller-supplied object is filled in place, so the same object can gather several
    * models' output.
    */
   private static JSONObject toAdBaseInfoJson(AdInfo.AdBaseInfo baseInfo, JSONObject json) {
      JSONObject jsonObject = json;
      if (jsonObject == null) {
         jsonObject = new JSONObject();
      }

      // Numbers are written only when non-zero, and strings only when non-null and non-empty.
      // Because the reader maps an absent key to 0 or an empty string, leaving these out changes
      // nothing a reader using the opt getters would see.
      if (baseInfo.creativeId != 0) {
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 105), baseInfo.creativeId);
      }

      if (baseInfo.adSourceType != 0) {
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 164), baseInfo.adSourceType);
      }

      // The null check comes first so that a model whose strings were never set does not throw on
      // equals.
      if (baseInfo.liveStreamId != null && !baseInfo.liveStreamId.equals("")) {
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47), baseInfo.liveStreamId);
      }

      if (baseInfo.roiType != 0) {
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45), baseInfo.roiType);
      }

      if (baseInfo.liveDisplayWatchingCount != 0) {
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 1), baseInfo.liveDisplayWatchingCount);
      }

      if (baseInfo.universeLiveType != 0) {
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53), baseInfo.universeLiveType);
      }

      if (baseInfo.viewCount != 0) {
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 110), baseInfo.viewCount);
      }

      if (baseInfo.sdkExtraData != null && !baseInfo.sdkExtraData.equals("")) {
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), baseInfo.sdkExtraData);
      }

      if (baseInfo.adDescription != null && !baseInfo.adDescription.equals("")) {
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 194), baseInfo.adDescription);
      }

      if (baseInfo.installAppLabel != null && !baseInfo.installAppLabel.equals("")) {
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 62), baseInfo.installAppLabel);
      }

      if (baseInfo.openAppLabel != null && !baseInfo.openAppLabel.equals("")) {
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 38), baseInfo.openAppLabel);
      }

      if (baseInfo.adMarkIcon != null && !baseInfo.adMarkIcon.equals("")) {
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 151), baseInfo.adMarkIcon);
      }

      if (baseInfo.adGrayMarkIcon != null && !baseInfo.adGrayMarkIcon.equals("")){
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},52),baseInfo.adGrayMarkIcon);
      }

      if (baseInfo.adSourceDescription != null && !baseInfo.adSourceDescription.equals("")){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},25),baseInfo.adSourceDescription);
      }

      if (baseInfo.adOperationType != 0){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},46),baseInfo.adOperationType);
      }

      if (baseInfo.adActionDescription != null && !baseInfo.adActionDescription.equals("")){
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},196),baseInfo.adActionDescription);
      }

      if (baseInfo.adActionBarColor != null && !baseInfo.adActionBarColor.equals("")){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},141),baseInfo.adActionBarColor);
      }

      if (baseInfo.adShowDuration != 0){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},47),baseInfo.adShowDuration);
      }

      if (baseInfo.appName != null && !baseInfo.appName.equals("")){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},19),baseInfo.appName);
      }

      if (baseInfo.realAppName != null && !baseInfo.realAppName.equals("")){
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},216),baseInfo.realAppName);
      }

      if (baseInfo.appIconUrl != null && !baseInfo.appIconUrl.equals("")){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},5),baseInfo.appIconUrl);
      }

      if (baseInfo.appPackageName != null && !baseInfo.appPackageName.equals("")){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},232),baseInfo.appPackageName);
      }

      if (baseInfo.appScore != 0){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},101),baseInfo.appScore);
      }

      if (baseInfo.appDownloadCountDesc != null && !baseInfo.appDownloadCountDesc.equals("")){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},0),baseInfo.appDownloadCountDesc);
      }

      if (baseInfo.appCategory != null && !baseInfo.appCategory.equals("")){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},152),baseInfo.appCategory);
      }

      if (baseInfo.appVersion != null && !baseInfo.appVersion.equals("")){
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},239),baseInfo.appVersion);
      }

      if (baseInfo.corporationName != null && !baseInfo.corporationName.equals("")){
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},103),baseInfo.corporationName);
      }

      // packageSize is compared against 0 as a long, so any non-zero size, large or small, is
      // written.
      if (baseInfo.packageSize != 0){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},45),baseInfo.packageSize);
      }

      // The image list and the two model objects are written with no emptiness or null guard. How
      // a null or empty value is stored is left to JsonUtils.putValue and putModel.
      JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},110),baseInfo.appImageUrl);
      JsonUtils.putModel(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},48),baseInfo.appImageSize);
      if (baseInfo.appDescription != null && !baseInfo.appDescription.equals("")){
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},143),baseInfo.appDescription);
      }

      if (baseInfo.enableSkipAd != 0){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},89),baseInfo.enableSkipAd);
      }

      // The four cache settings are always written, even when zero. Their reader falls back to a
      // decoded default for a missing key, not 0, so omitting a zero would let a later read
      // replace it with that default. For example, an adCacheSize of 0 left out would come back as
      // whatever the fallback string parses to.
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},199),baseInfo.adCacheSwitch);
      JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},96),baseInfo.adCacheSecond);
      JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},235),baseInfo.adCacheStrategy);
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},167),baseInfo.adCacheSize);
      // The remaining numeric fields return to the skip-when-zero rule, since their reads have no
      // fallback.
      if (baseInfo.adRolloutSize != 0){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},123),baseInfo.adRolloutSize);
      }

      if (baseInfo.skipSecond != 0){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},86),baseInfo.skipSecond);
      }

      if (baseInfo.ecpm != 0){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},2),baseInfo.ecpm);
      }

      // The video-played strings follow the non-null, non-empty rule like the other strings.
      if (baseInfo.videoPlayedNS != null && !baseInfo.videoPlayedNS.equals("")){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},210),baseInfo.videoPlayedNS);
      }

      if (baseInfo.videoPlayedNSConfig != null && !baseInfo.videoPlayedNSConfig.equals("")){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},226),baseInfo.videoPlayedNSConfig);
      }

      if (baseInfo.productName != null && !baseInfo.productName.equals("")){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},154),baseInfo.productName);
      }

      // mABParams is turned into JSON and stored as its text, matching the reader, which rebuilds
      // it from a string. It must be non-null here or this line throws NullPointerException; that
      // holds after any parse that received a non-null json.
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},229),baseInfo.mABParams.toJson().toString());
      if (baseInfo.showUrl != null && !baseInfo.showUrl.equals("")){
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},219),baseInfo.showUrl);
      }

      if (baseInfo.clickUrl != null && !baseInfo.clickUrl.equals("")){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},9),baseInfo.clickUrl);
      }

      if (baseInfo.convUrl != null && !baseInfo.convUrl.equals("")){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},168),baseInfo.convUrl);
      }

      if (baseInfo.adAttributeType != 0){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},227),baseInfo.adAttributeType);
      }

      // Like appImageSize, apiExpParam is written unconditionally through putModel.
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{},7),baseInfo.apiExpParam);
      if (baseInfo.taskType != 0){
         JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{},46),baseInfo.taskType);
      }

      if (baseInfo.campaignType != 0){
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},29),baseInfo.campaignType);
      }

      if (baseInfo.itemType != 0){
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},114),baseInfo.itemType);
      }

      if (baseInfo.industryFirstLevelId != 0){
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},158),baseInfo.industryFirstLevelId);
      }

      // Booleans follow the same default rule: only true is written, because optBoolean reads an
      // absent key as false.
      if (baseInfo.extraClickReward){
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},180),baseInfo.extraClickReward);
      }

      if (baseInfo.enableClientProofreadTime){
         JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{},134),baseInfo.enableClientProofreadTime);
      }

      // This is the same object the caller passed in when it was non-null, now carrying the added
      // entries.
      return jsonObject;
   }
}
