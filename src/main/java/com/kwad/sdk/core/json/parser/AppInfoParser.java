/*
 * Converts an app-info model to and from a JSONObject. parseJson and toJson only cast the model
 * and pass it to readFields and writeFields, so any other JsonModel type throws
 * ClassCastException. Reading fills nine fields; a missing key gives an empty string or zero.
 * Writing emits only fields that are non-null, non-empty or non-zero, so a model left at its
 * defaults produces no keys.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64Decoder;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AppInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo) jsonModel, json);
    }

    /**
     * A null json returns without touching info. Otherwise every field is overwritten even when
     * its key is absent, because optString then gives "" and optInt and optLong give 0, so earlier
     * values in info are lost rather than kept.
     */
    private static void readFields(com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString yields the literal "null" for JSON null values; store an empty string instead
        info.appName = json.optString(Base64Decoder.decodeAndDecrypt(new byte[]{}, 254));
        // This check also catches a genuine string value "null", which becomes "" just as a JSON
        // null does.
        if (JSONObject.NULL.toString().equals(info.appName)) {
            info.appName = "";
        }
        info.pkgName = json.optString(Base64Decoder.decodeAndDecrypt(new byte[]{}, 153));
        if (JSONObject.NULL.toString().equals(info.pkgName)) {
            info.pkgName = "";
        }
        info.version = json.optString(StringDecoder.decode(new byte[]{}, 20));
        if (JSONObject.NULL.toString().equals(info.version)) {
            info.version = "";
        }
        // optInt coerces numeric strings and doubles, so a value of 12.9 is stored as 12, and an
        // absent or non-numeric value stores 0.
        info.versionCode = json.optInt(Base64Decoder.decodeAndDecrypt(new byte[]{}, 88));
        // optLong keeps values past the int range: a size of 3000000000 bytes fits here but would
        // overflow an int field such as versionCode.
        info.totalBytes = json.optLong(Base64Decoder.decodeAndDecrypt(new byte[]{}, 133));
        info.md5 = json.optString(StringDecoder.decode(new byte[]{}, 139));
        if (JSONObject.NULL.toString().equals(info.md5)) {
            info.md5 = "";
        }
        info.url = json.optString(Base64Decoder.decodeAndDecrypt(new byte[]{}, 227));
        if (JSONObject.NULL.toString().equals(info.url)) {
            info.url = "";
        }
        info.icon = json.optString(Base64Decoder.decodeAndDecrypt(new byte[]{}, 43));
        if (JSONObject.NULL.toString().equals(info.icon)) {
            info.icon = "";
        }
        info.description = json.optString(Base64Decoder.decodeAndDecrypt(new byte[]{}, 37));
        if (JSONObject.NULL.toString().equals(info.description)) {
            info.description = "";
        }
    }

    /**
     * Fills and returns the caller's object when one is given; only a null json gets a fresh
     * JSONObject, and keys already in it stay. Each field goes through JsonUtils.putValue under
     * its decoded key, and only when it holds a non-default value.
     */
    private static JSONObject writeFields(com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String appName = info.appName;
        // Null and "" are skipped alike, so an appName read from a null or missing key writes no
        // key back, not an empty string.
        if (appName != null && !appName.equals("")) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 43), info.appName);
        }
        String pkgName = info.pkgName;
        if (pkgName != null && !pkgName.equals("")) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 226), info.pkgName);
        }
        String version = info.version;
        if (version != null && !version.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 218), info.version);
        }
        // Zero counts as unset: a versionCode or totalBytes of 0 is omitted, so a reader cannot
        // tell a real zero from an absent key.
        if (info.versionCode != 0) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 187), info.versionCode);
        }
        if (info.totalBytes != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 66), info.totalBytes);
        }
        String md5 = info.md5;
        if (md5 != null && !md5.equals("")) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 233), info.md5);
        }
        String url = info.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 125), info.url);
        }
        String icon = info.icon;
        if (icon != null && !icon.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 128), info.icon);
        }
        String description = info.description;
        if (description != null && !description.equals("")) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 162), info.description);
        }
        return json;
    }
}
