/*
 * Maps an AdInfo.AdvertiserInfo model to and from an org.json JSONObject. parseJson and toJson
 * cast the JsonModel and delegate to readFields and writeFields. Every key is computed by a
 * decodeAndDecrypt call at each use, with separate calls for reading and writing. readFields fills
 * fields from optLong, optString, optBoolean and optInt, and writeFields puts back only fields
 * that differ from those methods' defaults.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdvertiserInfoParser implements JsonConverter {
    /**
     * A null object leaves every field untouched, including strings that might still hold values
     * from an earlier parse.
     */
    private static void readFields(AdInfo.AdvertiserInfo advertiserInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // userId is read as a long and fansCount as an int; a missing or non-numeric value becomes
        // 0 through the opt accessors.
        advertiserInfo.userId = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 35));
        advertiserInfo.userName = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50));
        // Each string field gets the same guard: the string form of JSONObject.NULL, which
        // optString hands back for a JSON null, is replaced by an empty string, so callers only
        // need to test for empty.
        if (JSONObject.NULL.toString().equals(advertiserInfo.userName)) {
            advertiserInfo.userName = "";
        }
        advertiserInfo.rawUserName = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 236));
        if (JSONObject.NULL.toString().equals(advertiserInfo.rawUserName)) {
            advertiserInfo.rawUserName = "";
        }
        advertiserInfo.userGender = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 68));
        if (JSONObject.NULL.toString().equals(advertiserInfo.userGender)) {
            advertiserInfo.userGender = "";
        }
        advertiserInfo.portraitUrl = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 17));
        if (JSONObject.NULL.toString().equals(advertiserInfo.portraitUrl)) {
            advertiserInfo.portraitUrl = "";
        }
        advertiserInfo.adAuthorText = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68));
        if (JSONObject.NULL.toString().equals(advertiserInfo.adAuthorText)) {
            advertiserInfo.adAuthorText = "";
        }
        advertiserInfo.authorIconGuide = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 89));
        if (JSONObject.NULL.toString().equals(advertiserInfo.authorIconGuide)) {
            advertiserInfo.authorIconGuide = "";
        }
        // optBoolean gives false when the key is missing or its value cannot be read as a boolean.
        advertiserInfo.followed = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 212));
        advertiserInfo.fansCount = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 92));
        advertiserInfo.brief = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 249));
        if (JSONObject.NULL.toString().equals(advertiserInfo.brief)) {
            advertiserInfo.brief = "";
        }
    }

    /**
     * Builds onto the supplied object, or a new one when json is null, writing each field through
     * JsonUtils.putValue only when it carries a non-default value.
     */
    private static JSONObject writeFields(AdInfo.AdvertiserInfo advertiserInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (advertiserInfo.userId != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34), advertiserInfo.userId);
        }
        String userName = advertiserInfo.userName;
        // A null or empty name is omitted rather than written as an empty string; the same rule
        // applies to every string field below.
        if (userName != null && !userName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 17), advertiserInfo.userName);
        }
        String rawUserName = advertiserInfo.rawUserName;
        if (rawUserName != null && !rawUserName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 72), advertiserInfo.rawUserName);
        }
        String userGender = advertiserInfo.userGender;
        if (userGender != null && !userGender.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 99), advertiserInfo.userGender);
        }
        String portraitUrl = advertiserInfo.portraitUrl;
        if (portraitUrl != null && !portraitUrl.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14), advertiserInfo.portraitUrl);
        }
        String adAuthorText = advertiserInfo.adAuthorText;
        if (adAuthorText != null && !adAuthorText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 209), advertiserInfo.adAuthorText);
        }
        String authorIconGuide = advertiserInfo.authorIconGuide;
        if (authorIconGuide != null && !authorIconGuide.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 172), advertiserInfo.authorIconGuide);
        }
        // Only true is written. False is left out, and since optBoolean defaults to false, a
        // reader sees the same value either way.
        if (advertiserInfo.followed) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20), advertiserInfo.followed);
        }
        // A fansCount of 0 is skipped like the other zero numbers, so a real count of zero cannot
        // be told apart from an absent one in the output.
        if (advertiserInfo.fansCount != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171), advertiserInfo.fansCount);
        }
        String brief = advertiserInfo.brief;
        if (brief != null && !brief.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 137), advertiserInfo.brief);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject json) {
        // Throws ClassCastException if model is not an AdvertiserInfo.
        readFields((AdInfo.AdvertiserInfo) model, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdInfo.AdvertiserInfo) model, json);
    }
}
