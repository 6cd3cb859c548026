/*
 * Copies a flat set of string and int fields between a DeviceAppInfoHolder and a JSONObject, with
 * each key coming from a decoder call. parseJson reads every field with optString or optInt, so a
 * missing key becomes "" or 0, and it maps a string equal to the text of JSONObject.NULL to "".
 * toJson writes only strings that are non-null and non-empty and ints that are non-zero, so a
 * holder parsed from sparse input serializes back to an equally sparse object. Both methods change
 * their arguments in place: parseJson fills the holder, and toJson adds to the object it is given
 * and returns it, or builds a new one when given null.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.text.internal.StringDecoder;
import com.kwad.components.core.webview.jshandler.DeviceAppInfoHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DeviceAppInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        DeviceAppInfoHandler.DeviceAppInfoHolder holder;
        byte encoded[];
        // The cast comes before the null check, so a model of another type throws
        // ClassCastException even when json is null; a null json leaves every field unchanged.
        holder = (DeviceAppInfoHandler.DeviceAppInfoHolder)jsonModel;
        if(json == null)
            return;
        encoded = new byte[0];
        // optString gives "" for a missing key and the string form of any other non-string value,
        // so a number sent for this field arrives as text.
        holder.sdkVersion = json.optString(Base64DecoderKt.decodeAndDecrypt(encoded, 82));
        // a literal "null" value is treated as empty
        if(JSONObject.NULL.toString().equals(holder.sdkVersion))
            holder.sdkVersion = "";
        encoded = new byte[0];
        // optInt gives 0 for a missing key or for a value it cannot read as a number, and it
        // converts a numeric string such as "3" to 3.
        holder.sdkVersionCode = json.optInt(StringDecoder.decodeAndDecrypt(encoded, 97));
        encoded = new byte[0];
        holder.sdkApiVersion = json.optString(Base64DecoderKt.decodeAndDecrypt(encoded, 137));
        if(JSONObject.NULL.toString().equals(holder.sdkApiVersion))
            holder.sdkApiVersion = "";
        encoded = new byte[0];
        holder.sdkApiVersionCode = json.optInt(StringDecoder.decodeAndDecrypt(encoded, 222));
        encoded = new byte[0];
        holder.sdkType = json.optInt(StringDecoder.decodeAndDecrypt(encoded, 28));
        encoded = new byte[0];
        holder.appVersion = json.optString(StringDecoder.decodeAndDecrypt(encoded, 27));
        if(JSONObject.NULL.toString().equals(holder.appVersion))
            holder.appVersion = "";
        encoded = new byte[0];
        holder.appName = json.optString(StringDecoder.decodeAndDecrypt(encoded, 122));
        if(JSONObject.NULL.toString().equals(holder.appName))
            holder.appName = "";
        encoded = new byte[0];
        holder.appId = json.optString(StringDecoder.decodeAndDecrypt(encoded, 177));
        if(JSONObject.NULL.toString().equals(holder.appId))
            holder.appId = "";
        encoded = new byte[0];
        holder.globalId = json.optString(Base64DecoderKt.decodeAndDecrypt(encoded, 144));
        if(JSONObject.NULL.toString().equals(holder.globalId))
            holder.globalId = "";
        encoded = new byte[0];
        holder.deviceId = json.optString(Base64DecoderKt.decodeAndDecrypt(encoded, 103));
        if(JSONObject.NULL.toString().equals(holder.deviceId))
            holder.deviceId = "";
        encoded = new byte[0];
        holder.model = json.optString(StringDecoder.decodeAndDecrypt(encoded, 240));
        if(JSONObject.NULL.toString().equals(holder.model))
            holder.model = "";
        encoded = new byte[0];
        holder.deviceBrand = json.optString(StringDecoder.decodeAndDecrypt(encoded, 140));
        if(JSONObject.NULL.toString().equals(holder.deviceBrand))
            holder.deviceBrand = "";
        encoded = new byte[0];
        // osType and osApi are ints, so a value sent as a decimal such as 29.0 is cut down by
        // optInt to 29.
        holder.osType = json.optInt(StringDecoder.decodeAndDecrypt(encoded, 81));
        encoded = new byte[0];
        holder.osVersion = json.optString(Base64DecoderKt.decodeAndDecrypt(encoded, 102));
        if(JSONObject.NULL.toString().equals(holder.osVersion))
            holder.osVersion = "";
        encoded = new byte[0];
        holder.osApi = json.optInt(StringDecoder.decodeAndDecrypt(encoded, 213));
        encoded = new byte[0];
        holder.language = json.optString(StringDecoder.decodeAndDecrypt(encoded, 161));
        if(JSONObject.NULL.toString().equals(holder.language))
            holder.language = "";
        encoded = new byte[0];
        holder.locale = json.optString(StringDecoder.decodeAndDecrypt(encoded, 93));
        if(JSONObject.NULL.toString().equals(holder.locale))
            holder.locale = "";
        encoded = new byte[0];
        // Screen and bar sizes follow the same rule: a missing size becomes 0, and toJson later
        // drops it, so an unknown dimension never reaches the output as 0.
        holder.screenWidth = json.optInt(StringDecoder.decodeAndDecrypt(encoded, 210));
        encoded = new byte[0];
        holder.screenHeight = json.optInt(Base64DecoderKt.decodeAndDecrypt(encoded, 33));
        encoded = new byte[0];
        holder.statusBarHeight = json.optInt(Base64DecoderKt.decodeAndDecrypt(encoded, 236));
        encoded = new byte[0];
        // optInt and optString do not throw on a bad value, so a malformed entry only zeroes or
        // empties that one field.
        holder.titleBarHeight = json.optInt(StringDecoder.decodeAndDecrypt(encoded, 79));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        DeviceAppInfoHandler.DeviceAppInfoHolder holder;
        if (json == null)
            json = new JSONObject();
        holder = (DeviceAppInfoHandler.DeviceAppInfoHolder)jsonModel;

        byte encoded[];
        encoded = new byte[0];
        // The null test runs before equals so that a string field that was never assigned does not
        // throw; both null and "" leave the key out.
        if(holder.sdkVersion != null && !holder.sdkVersion.equals(""))
           JsonUtils.putValue(json,  StringDecoder.decodeAndDecrypt(encoded, 2), holder.sdkVersion);
        encoded = new byte[0];
        // Zero ints are dropped the same way: an sdkVersionCode of 0 writes nothing, and parseJson
        // on the result reads 0 back through optInt's default, so 0 and absent mean the same.
        if(holder.sdkVersionCode != 0)
          JsonUtils.putValue(json,  StringDecoder.decodeAndDecrypt(encoded, 254), holder.sdkVersionCode);
        encoded = new byte[0];
        if(holder.sdkApiVersion != null && !holder.sdkApiVersion.equals(""))
          JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(encoded, 176), holder.sdkApiVersion);
        encoded = new byte[0];
        if(holder.sdkApiVersionCode != 0)
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(encoded, 101), holder.sdkApiVersionCode);
        encoded = new byte[0];
        if(holder.sdkType != 0)
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(encoded, 175), holder.sdkType);
        encoded = new byte[0];
        if(holder.appVersion != null && !holder.appVersion.equals(""))
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(encoded, 130), holder.appVersion);
        encoded = new byte[0];
        if(holder.appName != null && !holder.appName.equals(""))
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(encoded, 8), holder.appName);
        encoded = new byte[0];
        if(holder.appId != null && !holder.appId.equals(""))
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(encoded, 47), holder.appId);
        encoded = new byte[0];
        if(holder.globalId != null && !holder.globalId.equals(""))
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(encoded, 67), holder.globalId);
        encoded = new byte[0];
        // Identifier strings are written only when present, so a holder whose deviceId was parsed
        // from "" or from "null" produces an object with no such key.
        if(holder.deviceId != null && !holder.deviceId.equals(""))
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(encoded, 227), holder.deviceId);
        encoded = new byte[0];
        if(holder.model != null && !holder.model.equals(""))
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(encoded, 196), holder.model);
        encoded = new byte[0];
        if(holder.deviceBrand != null && !holder.deviceBrand.equals(""))
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(encoded, 117), holder.deviceBrand);
        encoded = new byte[0];
        if(holder.osType != 0)
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(encoded, 210), holder.osType);
        encoded = new byte[0];
        // osVersion, like the other strings, is written as stored, so a value that was parsed from
        // a number keeps its text form instead of becoming a number again.
        if(holder.osVersion != null && !holder.osVersion.equals(""))
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(encoded, 16), holder.osVersion);
        encoded = new byte[0];
        if(holder.osApi != 0)
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(encoded, 36), holder.osApi);
        encoded = new byte[0];
        if(holder.language != null && !holder.language.equals(""))
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(encoded, 63), holder.language);
        encoded = new byte[0];
        if(holder.locale != null && !holder.locale.equals(""))
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(encoded, 58), holder.locale);
        encoded = new byte[0];
        if(holder.screenWidth != 0)
             JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(encoded, 166), holder.screenWidth);
        encoded = new byte[0];
        if(holder.screenHeight != 0)
            JsonUtils.putValue(json,  StringDecoder.decodeAndDecrypt(encoded, 126), holder.screenHeight);
        encoded = new byte[0];
        if(holder.statusBarHeight != 0)
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(encoded, 203), holder.statusBarHeight);
        encoded = new byte[0];
        if(holder.titleBarHeight != 0)
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(encoded, 68), holder.titleBarHeight);

        // The given object is returned when one was passed in, so callers can gather this holder's
        // fields into an object that already holds others.
        return json;
    }
}
