/*
 * Rebuilds an AdInfo4 field by field from a JSONObject, copying each value with an opt getter into
 * one AdInfo4 setter. Every key is produced at call time by a StringDecoder or StringCipher decode
 * call, so each parse repeats those decodes for every field. Because only opt getters are used, a
 * missing key or a value of the wrong type never throws: the field simply takes that getter's
 * fallback. AdResponseParser calls this to turn a cached ad's JSON into the single ad of an
 * AdResponse3.
 */
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.guard.text.codec.StringDecoder;

import guard.strings.cipher.text.codec.StringCipher;

import org.json.JSONObject;

// Reads an ad back from the JSON its AdInfo4.toJson wrote: each plain value under the key toJson puts it
public class AdInfoParser {

    /**
     * Returns a new AdInfo4 on every call; nothing is shared between calls, and the input JSON is
     * only read, never changed.
     */
    public static AdInfo4 parse(JSONObject json) {
        // A null input gives null rather than an empty ad, which is how AdResponseParser tells
        // that no ad was read.
        if (json == null) {
            return null;
        }
        // Starts from a fresh instance, so any AdInfo4 field this method does not set keeps
        // whatever its constructor gives it.
        AdInfo4 info = new AdInfo4();
        // optString gives the empty string when the key is absent, so string fields are not left
        // null by a missing key; a non-string value such as 12 is turned into its text, "12".
        info.setTitle(json.optString(StringDecoder.decode(new byte[]{}, 108)));
        // optLong gives 0 when absent; a double value is cut toward zero, so 1.9 becomes 1, and
        // numeric text such as "42" is parsed to 42.
        info.setTimestamp(json.optLong(StringDecoder.decode(new byte[]{}, 38)));
        info.setLinkType(json.optInt(StringDecoder.decode(new byte[]{}, 125)));
        info.setSource(json.optString(StringDecoder.decode(new byte[]{}, 172)));
        // optInt falls back to 0 for an absent or unparsable value; a value of 3.7, or the text
        // "3.7", is read as 3.
        info.setPreloadFlag(json.optInt(StringDecoder.decode(new byte[]{}, 94)));
        info.setSourceIndex(json.optInt(StringCipher.decode(new byte[]{}, 95)));
        info.setAdTag(json.optString(StringCipher.decode(new byte[]{}, 112)));
        // optJSONObject returns null when the key is absent or holds something other than an
        // object, so this field can be null after parsing, unlike the string fields.
        info.setMediaExt(json.optJSONObject(StringDecoder.decode(new byte[]{}, 23)));
        info.setExtInfo(json.optJSONObject(StringDecoder.decode(new byte[]{}, 100)));
        info.setAdId(json.optString(StringCipher.decode(new byte[]{}, 247)));
        info.setIconUrl(json.optString(StringCipher.decode(new byte[]{}, 212)));
        info.setButtonText(json.optString(StringDecoder.decode(new byte[]{}, 113)));
        // optBoolean gives false when absent; besides true and false it accepts the texts "true"
        // and "false" in any letter case.
        info.setSoundEnabled(json.optBoolean(StringCipher.decode(new byte[]{}, 21)));
        info.setResultCode(json.optInt(StringDecoder.decode(new byte[]{}, 118)));
        info.setAutoOpen(json.optInt(StringDecoder.decode(new byte[]{}, 71)));
        info.setShowCount(json.optInt(StringDecoder.decode(new byte[]{}, 141)));
        info.setExpireSeconds(json.optInt(StringDecoder.decode(new byte[]{}, 70)));
        info.setCloseMode(json.optInt(StringDecoder.decode(new byte[]{}, 229)));
        info.setShakeEnabled(json.optBoolean(StringCipher.decode(new byte[]{}, 197)));
        info.setSlotType(json.optInt(StringCipher.decode(new byte[]{}, 93)));
        info.setStartTime(json.optLong(StringDecoder.decode(new byte[]{}, 192)));
        info.setEndTime(json.optLong(StringCipher.decode(new byte[]{}, 129)));
        info.setInitialType(json.optInt(StringDecoder.decode(new byte[]{}, 38)));
        info.setAppVersion(json.optString(StringCipher.decode(new byte[]{}, 133)));
        info.setSourceName(json.optString(StringCipher.decode(new byte[]{}, 121)));
        info.setExpireTime(json.optLong(StringDecoder.decode(new byte[]{}, 196)));
        info.setGroupId(json.optString(StringDecoder.decode(new byte[]{}, 42)));
        // The extra text is stored as read; AdInfoAppender later parses it as JSON and copies its
        // keys into reports, and skips it when it is empty, which is what an absent key gives
        // here.
        info.setExtra(json.optString(StringDecoder.decode(new byte[]{}, 227)));
        info.setCreativeId(json.optString(StringCipher.decode(new byte[]{}, 100)));
        info.setImageMode(json.optInt(StringDecoder.decode(new byte[]{}, 223)));
        info.setRewardType(json.optInt(StringDecoder.decode(new byte[]{}, 249)));
        info.setButtonStyle(json.optInt(StringDecoder.decode(new byte[]{}, 195)));
        info.setTargetUrl(json.optString(StringCipher.decode(new byte[]{}, 111)));
        info.setPlayMode(json.optInt(StringDecoder.decode(new byte[]{}, 167)));
        info.setSkipMode(json.optInt(StringDecoder.decode(new byte[]{}, 179)));
        info.setOrientation(json.optInt(StringDecoder.decode(new byte[]{}, 198)));
        info.setPriority(json.optInt(StringCipher.decode(new byte[]{}, 6)));
        info.setScreenMode(json.optInt(StringDecoder.decode(new byte[]{}, 200)));
        // optDouble gives NaN for an absent key, and NaN stays NaN through the float cast, so a
        // missing ratio reads as NaN, not 0, and any comparison with it is false.
        info.setRatio((float) json.optDouble(StringCipher.decode(new byte[]{}, 183)));
        // Same fallback as the ratio above: an absent offset percent becomes Float.NaN.
        info.setOffsetPercent((float) json.optDouble(StringDecoder.decode(new byte[]{}, 125)));
        info.setRewardAmount(json.optInt(StringDecoder.decode(new byte[]{}, 157)));
        info.setAdLabel(json.optString(StringDecoder.decode(new byte[]{}, 185)));
        info.setMaterialKey(json.optString(StringDecoder.decode(new byte[]{}, 159)));
        info.setScene(json.optInt(StringDecoder.decode(new byte[]{}, 65)));
        info.setMaxCount(json.optInt(StringDecoder.decode(new byte[]{}, 164)));
        info.setWeight(json.optInt(StringDecoder.decode(new byte[]{}, 205)));
        info.setMuteFlag(json.optInt(StringCipher.decode(new byte[]{}, 38)));
        info.setFullScreen(json.optInt(StringDecoder.decode(new byte[]{}, 178)));
        info.setBidding(json.optBoolean(StringCipher.decode(new byte[]{}, 195)));
        info.setSkipTime(json.optInt(StringCipher.decode(new byte[]{}, 145)));
        info.setRetryCount(json.optInt(StringCipher.decode(new byte[]{}, 17)));
        info.setPlayableUrl(json.optString(StringCipher.decode(new byte[]{}, 19)));
        info.setSlotIndex(json.optInt(StringCipher.decode(new byte[]{}, 228)));
        info.setDownloadUrl(json.optString(StringCipher.decode(new byte[]{}, 4)));
        info.setDescription(json.optString(StringCipher.decode(new byte[]{}, 144)));
        info.setPackageName(json.optString(StringDecoder.decode(new byte[]{}, 76)));
        info.setPopupEnabled(json.optBoolean(StringDecoder.decode(new byte[]{}, 180)));
        info.setPopupData(json.optJSONObject(StringDecoder.decode(new byte[]{}, 157)));
        info.setStoreUrl(json.optString(StringCipher.decode(new byte[]{}, 61)));
        info.setRepeated(json.optBoolean(StringCipher.decode(new byte[]{}, 135)));
        info.setRenderData(json.optJSONObject(StringCipher.decode(new byte[]{}, 208)));
        info.setSourceType(json.optInt(StringCipher.decode(new byte[]{}, 116)));
        info.setPrivacyUrl(json.optString(StringDecoder.decode(new byte[]{}, 106)));
        info.setCategory(json.optString(StringCipher.decode(new byte[]{}, 54)));
        info.setDeepLink(json.optString(StringDecoder.decode(new byte[]{}, 244)));
        info.setLandingUrl(json.optString(StringCipher.decode(new byte[]{}, 212)));
        info.setRenderType(json.optInt(StringDecoder.decode(new byte[]{}, 204)));
        info.setCloseDelay(json.optInt(StringDecoder.decode(new byte[]{}, 157)));
        info.setClickPercent(json.optInt(StringCipher.decode(new byte[]{}, 16)));
        info.setFontSize(json.optInt(StringDecoder.decode(new byte[]{}, 222)));
        info.setRotateAngle(json.optInt(StringCipher.decode(new byte[]{}, 133)));
        info.setVideoPosition(json.optInt(StringDecoder.decode(new byte[]{}, 19)));
        info.setShowDelay(json.optInt(StringCipher.decode(new byte[]{}, 82)));
        info.setClickDelay(json.optInt(StringDecoder.decode(new byte[]{}, 177)));
        info.setAdStyle(json.optInt(StringCipher.decode(new byte[]{}, 53)));
        info.setImageUrl(json.optString(StringCipher.decode(new byte[]{}, 86)));
        info.setReceiveTime(json.optLong(StringDecoder.decode(new byte[]{}, 169)));
        info.setTemplateId(json.optString(StringDecoder.decode(new byte[]{}, 136)));
        info.setSkippable(json.optBoolean(StringCipher.decode(new byte[]{}, 57)));
        info.setStyleId(json.optString(StringDecoder.decode(new byte[]{}, 173)));
        info.setDeveloper(json.optString(StringCipher.decode(new byte[]{}, 125)));
        info.setDraggable(json.optBoolean(StringCipher.decode(new byte[]{}, 203)));
        // Read as long so values beyond the int range, such as 3000000000, keep their size; optInt
        // would wrap them.
        info.setCacheTime(json.optLong(StringDecoder.decode(new byte[]{}, 254)));
        info.setSequenceId(json.optLong(StringDecoder.decode(new byte[]{}, 196)));
        info.setVersion(json.optInt(StringCipher.decode(new byte[]{}, 17)));
        info.setRequestId(json.optString(StringDecoder.decode(new byte[]{}, 85)));
        info.setLayoutType(json.optInt(StringCipher.decode(new byte[]{}, 34)));
        info.setBackupType(json.optInt(StringDecoder.decode(new byte[]{}, 69)));
        info.setAppName(json.optString(StringCipher.decode(new byte[]{}, 213)));
        info.setPermissionsUrl(json.optString(StringCipher.decode(new byte[]{}, 210)));
        info.setFromCache(json.optBoolean(StringDecoder.decode(new byte[]{}, 60)));
        info.setCacheVersion(json.optString(StringCipher.decode(new byte[]{}, 161)));
        info.setCacheType(json.optInt(StringCipher.decode(new byte[]{}, 18)));
        // Like the other object fields, a missing click extra leaves null here, not an empty
        // object.
        info.setClickExtra(json.optJSONObject(StringDecoder.decode(new byte[]{}, 101)));
        info.setViewExtra(json.optJSONObject(StringDecoder.decode(new byte[]{}, 154)));
        info.setSdkConfig(json.optJSONObject(StringDecoder.decode(new byte[]{}, 203)));
        info.setDownloadMode(json.optInt(StringDecoder.decode(new byte[]{}, 86)));
        info.setSplashFlag(json.optInt(StringDecoder.decode(new byte[]{}, 78)));
        info.setClickType(json.optInt(StringDecoder.decode(new byte[]{}, 50)));
        info.setDynamicFlag(json.optInt(StringDecoder.decode(new byte[]{}, 127)));
        // Returned even when no key matched, in which case every field read above holds its
        // getter's fallback.
        return info;
    }
}
