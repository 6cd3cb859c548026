/*
 * Converts a DownloadStatusHandler.DownloadStatus to and from a JSONObject, covering the status
 * code, progress, bytes so far, total bytes and install state. parseJson and toJson cast the model
 * and delegate to the static helpers. Parsing reads 0 for any missing number and writing omits
 * every zero, so the two agree on what absence means.
 */
package com.kwad.sdk.core.json.parser;

import app.strings.codec.decode.util.DecryptUtil;

import com.kwad.components.core.webview.jshandler.DownloadStatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.protect.strings.runtime.StringDecoder;

import org.json.JSONObject;

public final class JsHandlerStatusConverter implements JsonConverter {

    private static void parseFromJson(DownloadStatusHandler.DownloadStatus downloadStatus, JSONObject jSONObject) {
        // A null object returns at once and leaves every field of downloadStatus as it was.
        if (jSONObject == null) {
            return;
        }
        downloadStatus.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 23));
        downloadStatus.progress = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 203));
        // The two byte counts use optLong, so sizes above the int range are read without
        // truncation. The status, progress and install state are ints.
        downloadStatus.soFarBytes = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 174));
        downloadStatus.totalBytes = jSONObject.optLong(DecryptUtil.decodeAndDecrypt(new byte[]{}, 85));
        downloadStatus.installState = jSONObject.optInt(DecryptUtil.decodeAndDecrypt(new byte[]{}, 236));
    }

    /**
     * A null target gets a new object, and a given one is filled and returned. Because zeros are
     * skipped, a status, progress or install state of 0 produces no key, and parsing yields 0
     * again.
     */
    private static JSONObject toJson(DownloadStatusHandler.DownloadStatus downloadStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (downloadStatus.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 182), downloadStatus.status);
        }
        if (downloadStatus.progress != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 7), downloadStatus.progress);
        }
        if (downloadStatus.soFarBytes != 0) {
            JsonUtils.putValue(jSONObject, DecryptUtil.decodeAndDecrypt(new byte[]{}, 134), downloadStatus.soFarBytes);
        }
        if (downloadStatus.totalBytes != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 32), downloadStatus.totalBytes);
        }
        if (downloadStatus.installState != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 36), downloadStatus.installState);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        parseFromJson((DownloadStatusHandler.DownloadStatus) obj, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return toJson((DownloadStatusHandler.DownloadStatus) obj, jSONObject);
    }
}
