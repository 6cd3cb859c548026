/*
 * Converts a CrashInfo to and from a JSONObject for callers that hold it only as a JsonModel.
 * parseJson and toJson cast the model and hand off to readFields and writeFields, which handle two
 * int fields and seven string fields one key at a time. Reading sets every field whenever an
 * object is given. Writing skips any field still at its empty value, so a zero int or a null or
 * empty string never appears in the output.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.crash.model.CrashInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CrashInfoParser implements JsonConverter {
    /**
     * The cast throws ClassCastException if the model is not a CrashInfo, and a null object leaves
     * the model unchanged.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((CrashInfo) jsonModel, jSONObject);
    }

    /**
     * The same cast rule applies here, and the result is whatever writeFields fills and returns.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((CrashInfo) jsonModel, jSONObject);
    }

    private static void readFields(CrashInfo crashInfo, JSONObject jSONObject) {
        // With a null object no field is touched, so any earlier values survive.
        if (jSONObject != null) {
            // optInt yields 0 when the key is absent or its value cannot be read as a number,
            // which is the same value writeFields treats as unset.
            crashInfo.errorType = jSONObject.optInt(Base64DecoderKt.decode(new byte[0], 202));
            crashInfo.title = jSONObject.optString(Base64DecoderKt.decode(new byte[0], 19));
            // optString turns a JSON null into the text "null" and an absent key into "". This
            // check maps the first case to "" too, so {title: null} ends with title "" rather than
            // "null". A real string "null" is mapped the same way.
            if (JSONObject.NULL.toString().equals(crashInfo.title)) {
                crashInfo.title = "";
            }
            // The same mapping of the text "null" to "" follows every string read below.
            crashInfo.stackTrace = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 221));
            if (JSONObject.NULL.toString().equals(crashInfo.stackTrace)) {
                crashInfo.stackTrace = "";
            }
            crashInfo.sdkType = jSONObject.optInt(Base64DecoderKt.decode(new byte[0], 163));
            crashInfo.deviceModel = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 108));
            if (JSONObject.NULL.toString().equals(crashInfo.deviceModel)) {
                crashInfo.deviceModel = "";
            }
            crashInfo.osVersion = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 243));
            if (JSONObject.NULL.toString().equals(crashInfo.osVersion)) {
                crashInfo.osVersion = "";
            }
            crashInfo.version = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 92));
            if (JSONObject.NULL.toString().equals(crashInfo.version)) {
                crashInfo.version = "";
            }
            crashInfo.appName = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 194));
            if (JSONObject.NULL.toString().equals(crashInfo.appName)) {
                crashInfo.appName = "";
            }
            crashInfo.packageName = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[0], 3));
            if (JSONObject.NULL.toString().equals(crashInfo.packageName)) {
                crashInfo.packageName = "";
            }
        }
    }

    /**
     * A fresh JSONObject is made only when none is passed; otherwise keys go into the caller's
     * object, and that same object is returned.
     */
    private static JSONObject writeFields(CrashInfo crashInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // An errorType of 0 is not written, matching the value optInt gives for a missing key.
        if (crashInfo.errorType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 54), crashInfo.errorType);
        }
        // Strings are written only when non-null and non-empty. The null test comes first, so
        // equals is never called on null: title null or "" adds no key, while "Boom" adds one.
        if (!(crashInfo.title == null || crashInfo.title.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decode(new byte[0], 168), crashInfo.title);
        }
        if (!(crashInfo.stackTrace == null || crashInfo.stackTrace.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 159), crashInfo.stackTrace);
        }
        if (crashInfo.sdkType != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decode(new byte[0], 222), crashInfo.sdkType);
        }
        if (!(crashInfo.deviceModel == null || crashInfo.deviceModel.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 25), crashInfo.deviceModel);
        }
        if (!(crashInfo.osVersion == null || crashInfo.osVersion.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 118), crashInfo.osVersion);
        }
        if (!(crashInfo.version == null || crashInfo.version.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decode(new byte[0], 186), crashInfo.version);
        }
        if (!(crashInfo.appName == null || crashInfo.appName.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 196), crashInfo.appName);
        }
        if (!(crashInfo.packageName == null || crashInfo.packageName.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 209), crashInfo.packageName);
        }
        return jSONObject;
    }
}
