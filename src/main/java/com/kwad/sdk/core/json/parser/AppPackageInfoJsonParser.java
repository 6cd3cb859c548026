/*
 * Maps an ApkPackage to and from JSON across six string fields, two int fields and one boolean.
 * Every string read goes through optString and then a check for JSON null. Every write skips a
 * value equal to what the reader gives for a missing key: a null or empty string, 0, or false. The
 * keys come from StringDecoder.decode or Base64DecoderKt.decodeAndDecrypt, called again on each
 * read and write.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.string.util.StringDecoder;
import com.kwad.sdk.apppackage.ApkPackage;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AppPackageInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Casting throws ClassCastException when the model is not an ApkPackage.
        readFromJson((ApkPackage) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((ApkPackage) jsonModel, jSONObject);
    }

    private static void readFromJson(ApkPackage apkPackage, JSONObject jSONObject) {
        // A null source returns before any field is touched, so the model keeps its previous
        // values.
        if (jSONObject == null) {
            return;
        }
        // optString yields "" for a missing key and the text "null" for an explicit JSON null, and
        // the check below turns the latter into "" as well, so each string field is non-null after
        // a read.
        apkPackage.appId = jSONObject.optString(StringDecoder.decode(new byte[]{}, 35));
        if (JSONObject.NULL.toString().equals(apkPackage.appId)) {
            apkPackage.appId = "";
        }
        apkPackage.md5 = jSONObject.optString(StringDecoder.decode(new byte[]{}, 134));
        if (JSONObject.NULL.toString().equals(apkPackage.md5)) {
            apkPackage.md5 = "";
        }
        apkPackage.appName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 164));
        if (JSONObject.NULL.toString().equals(apkPackage.appName)) {
            apkPackage.appName = "";
        }
        apkPackage.packageUrl = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 138));
        if (JSONObject.NULL.toString().equals(apkPackage.packageUrl)) {
            apkPackage.packageUrl = "";
        }
        apkPackage.version = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114));
        if (JSONObject.NULL.toString().equals(apkPackage.version)) {
            apkPackage.version = "";
        }
        apkPackage.appSign = jSONObject.optString(StringDecoder.decode(new byte[]{}, 26));
        if (JSONObject.NULL.toString().equals(apkPackage.appSign)) {
            apkPackage.appSign = "";
        }
        // The int and boolean fields fall back to 0 and false when the key is missing or the value
        // cannot be converted.
        apkPackage.loadType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 114));
        apkPackage.packageType = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74));
        apkPackage.autoInstall = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 143));
    }

    private static JSONObject writeToJson(ApkPackage apkPackage, JSONObject jSONObject) {
        // A null target is replaced by a new object, which is then returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = apkPackage.appId;
        // An empty string is treated as unset and omitted, so "" written out reads back as ""
        // through the missing-key default.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 12), apkPackage.appId);
        }
        String str2 = apkPackage.md5;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 105), apkPackage.md5);
        }
        String str3 = apkPackage.appName;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 135), apkPackage.appName);
        }
        String str4 = apkPackage.packageUrl;
        if (str4 != null && !str4.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 178), apkPackage.packageUrl);
        }
        String str5 = apkPackage.version;
        if (str5 != null && !str5.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10), apkPackage.version);
        }
        String str6 = apkPackage.appSign;
        if (str6 != null && !str6.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 187), apkPackage.appSign);
        }
        int i = apkPackage.loadType;
        // Zero is omitted: loadType 0 produces no key, and reading that output sets loadType back
        // to 0.
        if (i != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204), i);
        }
        int i2 = apkPackage.packageType;
        if (i2 != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137), i2);
        }
        // autoInstall is written only when true, since false is what the reader assumes when the
        // key is absent.
        if (apkPackage.autoInstall) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 191), apkPackage.autoInstall);
        }
        // The returned object is the caller's target when one was given, filled in place.
        return jSONObject;
    }
}
