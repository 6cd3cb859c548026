/*
 * Converts a DeviceInfoHandler.DeviceInfo model of app and device details to and from a
 * JSONObject, one field at a time. The two public methods cast the generic JsonModel and hand it
 * to private static helpers, so the converter only works with that model type. Reading fills each
 * field it handles from the object and falls back to 0, false or an empty string when a key is
 * missing. Writing adds only fields that hold a non-default value, so after a round trip a default
 * value and an absent key mean the same thing.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.jsapi.DeviceInfoHandler;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Holds no fields, so one instance can convert any number of models, in any order.
 */
public final class AppInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException when the model is of another type, before any field
        // is read.
        parseAppInfo((DeviceInfoHandler.DeviceInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Uses the same cast as parseJson, so a wrong model type fails here before anything is
        // written.
        return toAppInfoJson((DeviceInfoHandler.DeviceInfo) jsonModel, jSONObject);
    }

    /**
     * Overwrites the model's fields in place and returns nothing. Missing keys never throw:
     * optString gives an empty string, optInt gives 0 and optBoolean gives false. Any value
     * already in the model is therefore replaced by that default, not kept.
     */
    private static void parseAppInfo(DeviceInfoHandler.DeviceInfo deviceInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            // A null object leaves the model unchanged, including values set before the call.
            return;
        }
        // optString yields the text "null" for JSON null values; those are stored as empty strings
        deviceInfo.appPackageName = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 245));
        // Compares against JSONObject.NULL's text, so a key whose value is JSON null ends up as an
        // empty string. A real string "null" sent by the other side is emptied in the same way.
        if (JSONObject.NULL.toString().equals(deviceInfo.appPackageName)) {
            deviceInfo.appPackageName = "";
        }
        // optInt also converts numeric strings, so "28" becomes 28. A non-numeric value such as
        // "abc" gives 0, the same as a missing key.
        deviceInfo.sdkVersionCode = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 157));
        deviceInfo.sdkVersion = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 44));
        if (JSONObject.NULL.toString().equals(deviceInfo.sdkVersion)) {
            deviceInfo.sdkVersion = "";
        }
        deviceInfo.apiVersion = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 220));
        if (JSONObject.NULL.toString().equals(deviceInfo.apiVersion)) {
            deviceInfo.apiVersion = "";
        }
        deviceInfo.apiVersionCode = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 224));
        // Integer fields need no "null" check, because optInt already turns a JSON null into 0.
        deviceInfo.sdkType = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 120));
        deviceInfo.appVersion = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 240));
        if (JSONObject.NULL.toString().equals(deviceInfo.appVersion)) {
            deviceInfo.appVersion = "";
        }
        deviceInfo.appName = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 18));
        if (JSONObject.NULL.toString().equals(deviceInfo.appName)) {
            deviceInfo.appName = "";
        }
        deviceInfo.appId = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 84));
        if (JSONObject.NULL.toString().equals(deviceInfo.appId)) {
            deviceInfo.appId = "";
        }
        deviceInfo.extra = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 89));
        if (JSONObject.NULL.toString().equals(deviceInfo.extra)) {
            deviceInfo.extra = "";
        }
        deviceInfo.timeZone = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 30));
        if (JSONObject.NULL.toString().equals(deviceInfo.timeZone)) {
            deviceInfo.timeZone = "";
        }
        deviceInfo.deviceId = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 106));
        if (JSONObject.NULL.toString().equals(deviceInfo.deviceId)) {
            deviceInfo.deviceId = "";
        }
        deviceInfo.networkType = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 190));
        if (JSONObject.NULL.toString().equals(deviceInfo.networkType)) {
            deviceInfo.networkType = "";
        }
        deviceInfo.manufacturer = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 197));
        if (JSONObject.NULL.toString().equals(deviceInfo.manufacturer)) {
            deviceInfo.manufacturer = "";
        }
        deviceInfo.model = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 70));
        if (JSONObject.NULL.toString().equals(deviceInfo.model)) {
            deviceInfo.model = "";
        }
        deviceInfo.cpuAbi = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 196));
        if (JSONObject.NULL.toString().equals(deviceInfo.cpuAbi)) {
            deviceInfo.cpuAbi = "";
        }
        deviceInfo.platform = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 42));
        deviceInfo.osVersion = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 2));
        if (JSONObject.NULL.toString().equals(deviceInfo.osVersion)) {
            deviceInfo.osVersion = "";
        }
        // As with the other ints, a value of 0 here can mean either a real zero or a missing key.
        deviceInfo.osApiLevel = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 15));
        deviceInfo.language = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 119));
        if (JSONObject.NULL.toString().equals(deviceInfo.language)) {
            deviceInfo.language = "";
        }
        deviceInfo.locale = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 24));
        if (JSONObject.NULL.toString().equals(deviceInfo.locale)) {
            deviceInfo.locale = "";
        }
        // Each string field follows the same two steps: optString, then the JSON-null check.
        deviceInfo.deviceIdentifier = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 111));
        if (JSONObject.NULL.toString().equals(deviceInfo.deviceIdentifier)) {
            deviceInfo.deviceIdentifier = "";
        }
        // optBoolean accepts true or the string "true" in any letter case. Anything else,
        // including a missing key, gives false.
        deviceInfo.isDebug = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 52));
        // A width sent as a decimal such as 1080.7 is cut to 1080 by optInt.
        deviceInfo.screenWidth = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 130));
        deviceInfo.screenHeight = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 55));
        deviceInfo.bootId = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 112));
        if (JSONObject.NULL.toString().equals(deviceInfo.bootId)) {
            deviceInfo.bootId = "";
        }
        deviceInfo.oaid = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 241));
        if (JSONObject.NULL.toString().equals(deviceInfo.oaid)) {
            deviceInfo.oaid = "";
        }
        deviceInfo.imei = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 193));
        if (JSONObject.NULL.toString().equals(deviceInfo.imei)) {
            deviceInfo.imei = "";
        }
        deviceInfo.wifiSsid = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 190));
        if (JSONObject.NULL.toString().equals(deviceInfo.wifiSsid)) {
            deviceInfo.wifiSsid = "";
        }
        // Bar heights default to 0 when absent, and toAppInfoJson then leaves them out again.
        deviceInfo.statusBarHeight = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 82));
        deviceInfo.bottomBarHeight = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 129));
        deviceInfo.pageUrl = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 249));
        if (JSONObject.NULL.toString().equals(deviceInfo.pageUrl)) {
            deviceInfo.pageUrl = "";
        }
    }

    /**
     * Writes into the given object, or into a new one when it is null, and returns it. A caller
     * can therefore merge this model into an object that already holds other keys. Fields are
     * skipped when they are null or empty strings, 0, or false. For example, screenWidth 0 adds no
     * key, while screenWidth 1080 adds one.
     */
    private static JSONObject toAppInfoJson(DeviceInfoHandler.DeviceInfo deviceInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty strings are both skipped. This matches the parser's empty-string default,
        // so a key that held JSON null on input disappears on output.
        if (!(deviceInfo.appPackageName == null || deviceInfo.appPackageName.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 175), deviceInfo.appPackageName);
        }
        // A value of 0 counts as unset, so a real value of 0 can never be written for this or any
        // other int field.
        if (deviceInfo.sdkVersionCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 140), deviceInfo.sdkVersionCode);
        }
        if (!(deviceInfo.sdkVersion == null || deviceInfo.sdkVersion.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 254), deviceInfo.sdkVersion);
        }
        if (!(deviceInfo.apiVersion == null || deviceInfo.apiVersion.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 209), deviceInfo.apiVersion);
        }
        if (deviceInfo.apiVersionCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 202), deviceInfo.apiVersionCode);
        }
        if (deviceInfo.sdkType != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 204), deviceInfo.sdkType);
        }
        if (!(deviceInfo.appVersion == null || deviceInfo.appVersion.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 254), deviceInfo.appVersion);
        }
        if (!(deviceInfo.appName == null || deviceInfo.appName.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 104), deviceInfo.appName);
        }
        if (!(deviceInfo.appId == null || deviceInfo.appId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 9), deviceInfo.appId);
        }
        if (!(deviceInfo.extra == null || deviceInfo.extra.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 93), deviceInfo.extra);
        }
        if (!(deviceInfo.timeZone == null || deviceInfo.timeZone.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 197), deviceInfo.timeZone);
        }
        if (!(deviceInfo.deviceId == null || deviceInfo.deviceId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 15), deviceInfo.deviceId);
        }
        if (!(deviceInfo.networkType == null || deviceInfo.networkType.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 182), deviceInfo.networkType);
        }
        if (!(deviceInfo.manufacturer == null || deviceInfo.manufacturer.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 174), deviceInfo.manufacturer);
        }
        if (!(deviceInfo.model == null || deviceInfo.model.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 120), deviceInfo.model);
        }
        if (!(deviceInfo.cpuAbi == null || deviceInfo.cpuAbi.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 112), deviceInfo.cpuAbi);
        }
        if (deviceInfo.platform != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 151), deviceInfo.platform);
        }
        if (!(deviceInfo.osVersion == null || deviceInfo.osVersion.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 138), deviceInfo.osVersion);
        }
        if (deviceInfo.osApiLevel != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 201), deviceInfo.osApiLevel);
        }
        if (!(deviceInfo.language == null || deviceInfo.language.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 138), deviceInfo.language);
        }
        if (!(deviceInfo.locale == null || deviceInfo.locale.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 76), deviceInfo.locale);
        }
        if (!(deviceInfo.deviceIdentifier == null || deviceInfo.deviceIdentifier.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 142), deviceInfo.deviceIdentifier);
        }
        // Only true is written. false is the parse default and is dropped, so reading the output
        // again still gives false.
        if (deviceInfo.isDebug) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 24), deviceInfo.isDebug);
        }
        // Width and height are checked separately, so one can be written without the other.
        if (deviceInfo.screenWidth != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 162), deviceInfo.screenWidth);
        }
        if (deviceInfo.screenHeight != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 85), deviceInfo.screenHeight);
        }
        if (!(deviceInfo.bootId == null || deviceInfo.bootId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 188), deviceInfo.bootId);
        }
        if (!(deviceInfo.oaid == null || deviceInfo.oaid.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 7), deviceInfo.oaid);
        }
        if (!(deviceInfo.imei == null || deviceInfo.imei.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 99), deviceInfo.imei);
        }
        if (!(deviceInfo.wifiSsid == null || deviceInfo.wifiSsid.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 5), deviceInfo.wifiSsid);
        }
        if (deviceInfo.statusBarHeight != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 96), deviceInfo.statusBarHeight);
        }
        if (deviceInfo.bottomBarHeight != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 77), deviceInfo.bottomBarHeight);
        }
        // Last field checked. Keys are added in this order, but JSONObject keeps no defined key
        // order.
        if (!(deviceInfo.pageUrl == null || deviceInfo.pageUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 222), deviceInfo.pageUrl);
        }
        // When the caller supplied an object, this is that same instance, now holding the added
        // keys.
        return jSONObject;
    }
}
