/*
 * Converts PhotoInfo.BaseInfo, which holds a photo's counts, texts, watermark settings and flags,
 * to and from a JSONObject. parseJson copies each field from a key made by a decoder call. It uses
 * optString, optInt, optLong and optBoolean, so absent keys fall back to empty, zero or false.
 * toJson mirrors this but skips fields still at those defaults, except the two watermark values,
 * which are always written.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.strings.runtime.decoder.StringDecoder;

import com.app.codec.bytes.ByteStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PhotoBaseInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((PhotoInfo.BaseInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonFields((PhotoInfo.BaseInfo) model, json);
    }

    private static void parseFields(PhotoInfo.BaseInfo data, JSONObject json) {
        // Null input returns early and leaves the model's current values in place.
        if (json == null) {
            return;
        }
        data.photoId = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 203));
        // optString returns a JSON null as the text "null", so each string field maps that text to
        // an empty string, here and below.
        data.sdkExtraData = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 255));
        if (JSONObject.NULL.toString().equals(data.sdkExtraData)) {
            data.sdkExtraData = "";
        }
        data.title = json.optString(ByteStringDecoder.decode(new byte[]{}, 9));
        if (JSONObject.NULL.toString().equals(data.title)) {
            data.title = "";
        }
        // These int and long reads give 0 when the key is absent or its value cannot be read as a
        // number.
        data.photoDescribeSize = json.optInt(ByteStringDecoder.decode(new byte[]{}, 34));
        data.photoTitleSize = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 236));
        data.shareUrl = json.optString(ByteStringDecoder.decode(new byte[]{}, 143));
        if (JSONObject.NULL.toString().equals(data.shareUrl)) {
            data.shareUrl = "";
        }
        // The fallback comes from parsing a decoded string with the Integer constructor, which
        // throws NumberFormatException if that string is not a decimal integer. optInt uses the
        // fallback only when the key is missing or not numeric.
        data.waterMarkPosition = json.optInt(ByteStringDecoder.decode(new byte[]{}, 164), new Integer(ByteStringDecoder.decode(new byte[]{}, 71)).intValue());
        // The same pattern, using Long, supplies the fallback for the watermark duration.
        data.waterMarkShowDuration = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 210), new Long(StringDecoder.decodeAndDecrypt(new byte[]{}, 214)).longValue());
        data.recoExt = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 155));
        if (JSONObject.NULL.toString().equals(data.recoExt)) {
            data.recoExt = "";
        }
        data.likeCount = json.optLong(ByteStringDecoder.decode(new byte[]{}, 237));
        data.commentCount = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 169));
        data.viewCount = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 120));
        data.createTime = json.optLong(ByteStringDecoder.decode(new byte[]{}, 146));
        data.videoDesc = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 127));
        if (JSONObject.NULL.toString().equals(data.videoDesc)) {
            data.videoDesc = "";
        }
        data.playTimes = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 25));
        data.videoUrlCacheTime = json.optLong(ByteStringDecoder.decode(new byte[]{}, 225));
        data.contentSourceType = json.optInt(ByteStringDecoder.decode(new byte[]{}, 193));
        data.toolbarDisable = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 177));
    }

    private static JSONObject toJsonFields(PhotoInfo.BaseInfo data, JSONObject json) {
        // Without a target a new object is created; a given object is filled in place and
        // returned, with existing keys of the same name replaced.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero numbers, false flags and null or empty strings are left out, so photoId 0 with
        // likeCount 5 adds only the likeCount key.
        if (data.photoId != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 70), data.photoId);
        }
        if (data.sdkExtraData != null && !data.sdkExtraData.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 224), data.sdkExtraData);
        }
        if (data.title != null && !data.title.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 255), data.title);
        }
        if (data.photoDescribeSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 250), data.photoDescribeSize);
        }
        if (data.photoTitleSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 93), data.photoTitleSize);
        }
        if (data.shareUrl != null && !data.shareUrl.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 51), data.shareUrl);
        }
        // Both watermark fields are written even when zero, because on re-parse an absent key
        // would take the decoded fallbacks rather than zero.
        JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 31), data.waterMarkPosition);
        JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 164), data.waterMarkShowDuration);
        if (data.recoExt != null && !data.recoExt.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 12), data.recoExt);
        }
        if (data.likeCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 178), data.likeCount);
        }
        if (data.commentCount != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 112), data.commentCount);
        }
        if (data.viewCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 57), data.viewCount);
        }
        if (data.createTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 14), data.createTime);
        }
        if (data.videoDesc != null && !data.videoDesc.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 157), data.videoDesc);
        }
        if (data.playTimes != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 188), data.playTimes);
        }
        if (data.videoUrlCacheTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 218), data.videoUrlCacheTime);
        }
        if (data.contentSourceType != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 165), data.contentSourceType);
        }
        // The flag is written only when true, since a missing key reads back as false.
        if (data.toolbarDisable) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 149), data.toolbarDisable);
        }
        return json;
    }
}
