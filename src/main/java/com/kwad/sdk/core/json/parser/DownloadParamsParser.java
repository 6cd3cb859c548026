/*
 * Converts DownloadParams to and from org.json objects as the JsonConverter for that model.
 * parseJson and toJson only cast the model and pass it on to readParams and writeParams. Those two
 * handle each field in turn, with keys produced at runtime by decoder calls. Reading turns absent
 * or JSON-null strings into empty strings, and absent numbers and flags into 0 or false. Writing
 * leaves out empty strings, zero numbers and false flags, so a field holding one of those defaults
 * reads back the same after a write-then-read round trip.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.protect.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DownloadParamsParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model passed in is not a DownloadParams.
        readParams((DownloadParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The same object is returned when a non-null one is given, so a caller can add these
        // fields to an existing JSONObject; a null argument yields a new one.
        return writeParams((DownloadParams) jsonModel, jSONObject);
    }

    private static void readParams(DownloadParams downloadParams, JSONObject jSONObject) {
        // A null source leaves every field of the model as it was, rather than resetting it to
        // defaults.
        if (jSONObject != null) {
            downloadParams.mDownloadid = jSONObject.optString(StringDecoder.decode(new byte[]{}, 14));
            // optString gives "" for a missing key but the text "null" when the key holds JSON
            // null; this check maps that case, and also a literal string "null", back to "". Each
            // string field below repeats the pattern.
            if (JSONObject.NULL.toString().equals(downloadParams.mDownloadid)) {
                downloadParams.mDownloadid = "";
            }
            downloadParams.mAppName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 55));
            if (JSONObject.NULL.toString().equals(downloadParams.mAppName)) {
                downloadParams.mAppName = "";
            }
            downloadParams.mPkgname = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216));
            if (JSONObject.NULL.toString().equals(downloadParams.mPkgname)) {
                downloadParams.mPkgname = "";
            }
            downloadParams.mVersion = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122));
            if (JSONObject.NULL.toString().equals(downloadParams.mVersion)) {
                downloadParams.mVersion = "";
            }
            downloadParams.mVersionCode = jSONObject.optString(StringDecoder.decode(new byte[]{}, 101));
            if (JSONObject.NULL.toString().equals(downloadParams.mVersionCode)) {
                downloadParams.mVersionCode = "";
            }
            // optLong returns 0 when the key is absent or its value cannot be read as a number;
            // for example a missing size reads as 0, while the string "1024" reads as 1024.
            downloadParams.mAppSize = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 1));
            downloadParams.mFileMd5 = jSONObject.optString(StringDecoder.decode(new byte[]{}, 248));
            if (JSONObject.NULL.toString().equals(downloadParams.mFileMd5)) {
                downloadParams.mFileMd5 = "";
            }
            downloadParams.mFileUrl = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51));
            if (JSONObject.NULL.toString().equals(downloadParams.mFileUrl)) {
                downloadParams.mFileUrl = "";
            }
            downloadParams.mAppIcon = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135));
            if (JSONObject.NULL.toString().equals(downloadParams.mAppIcon)) {
                downloadParams.mAppIcon = "";
            }
            downloadParams.mShortDesc = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58));
            if (JSONObject.NULL.toString().equals(downloadParams.mShortDesc)) {
                downloadParams.mShortDesc = "";
            }
            // Numbers and flags need no null mapping, since optInt and optBoolean fall back to 0
            // and false.
            downloadParams.mTaskId = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68));
            downloadParams.filePath = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82));
            if (JSONObject.NULL.toString().equals(downloadParams.filePath)) {
                downloadParams.filePath = "";
            }
            downloadParams.requestInstallPermission = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 49));
            downloadParams.downloadEnablePause = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 162));
            downloadParams.downloadPlace = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154));
        }
    }

    private static JSONObject writeParams(DownloadParams downloadParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty strings are both skipped, so a field left null on the model reads back as
        // "" after a round trip rather than null.
        if (!(downloadParams.mDownloadid == null || downloadParams.mDownloadid.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173), downloadParams.mDownloadid);
        }
        if (!(downloadParams.mAppName == null || downloadParams.mAppName.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175), downloadParams.mAppName);
        }
        if (!(downloadParams.mPkgname == null || downloadParams.mPkgname.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215), downloadParams.mPkgname);
        }
        if (!(downloadParams.mVersion == null || downloadParams.mVersion.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 204), downloadParams.mVersion);
        }
        if (!(downloadParams.mVersionCode == null || downloadParams.mVersionCode.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133), downloadParams.mVersionCode);
        }
        // Zero is treated as unset and not written, so a real size of 0 and an absent size look
        // the same to readParams.
        if (downloadParams.mAppSize != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204), downloadParams.mAppSize);
        }
        if (!(downloadParams.mFileMd5 == null || downloadParams.mFileMd5.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 98), downloadParams.mFileMd5);
        }
        if (!(downloadParams.mFileUrl == null || downloadParams.mFileUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197), downloadParams.mFileUrl);
        }
        if (!(downloadParams.mAppIcon == null || downloadParams.mAppIcon.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242), downloadParams.mAppIcon);
        }
        if (!(downloadParams.mShortDesc == null || downloadParams.mShortDesc.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157), downloadParams.mShortDesc);
        }
        // As with the size, a task id of 0 is omitted and reads back as 0 through optInt's
        // default.
        if (downloadParams.mTaskId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 228), downloadParams.mTaskId);
        }
        if (!(downloadParams.filePath == null || downloadParams.filePath.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 150), downloadParams.filePath);
        }
        // Only true flags are written; false is what readParams produces for a missing key, so
        // leaving it out loses nothing.
        if (downloadParams.requestInstallPermission) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 135), downloadParams.requestInstallPermission);
        }
        if (downloadParams.downloadEnablePause) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19), downloadParams.downloadEnablePause);
        }
        // A place of 0 is omitted like the other zero numbers and reads back as 0.
        if (downloadParams.downloadPlace != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55), downloadParams.downloadPlace);
        }
        // The result holds only the non-default fields; if every field is at its default, the
        // returned object has no entries added by this method.
        return jSONObject;
    }
}
