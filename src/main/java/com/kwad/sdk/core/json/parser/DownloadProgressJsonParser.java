/*
 * Converts download progress snapshots (progress, status, byte counts, speed) between
 * DownloadProgressHandler.ProgressData and JSON. parseJson reads every field, and toJson writes
 * only nonzero ones into the given object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.impl.StringDecoder;
import com.kwad.components.core.webview.jshandler.DownloadProgressHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DownloadProgressJsonParser implements JsonConverter {
    @Override
    public final void parseJson(final JsonModel model, final JSONObject jsonobject) {
        parseFields((DownloadProgressHandler.ProgressData) model, jsonobject);
    }

    @Override
    public final JSONObject toJson(final JsonModel model, final JSONObject jsonobject) {
        return writeFields((DownloadProgressHandler.ProgressData) model, jsonobject);
    }

    private static void parseFields(DownloadProgressHandler.ProgressData data, JSONObject jsonobject) {
        if (jsonobject == null) {
            return;
        }
        // optDouble falls back to NaN, not 0, when the key is missing or unparseable, so progress
        // and speed can end up NaN while the int and long fields fall back to 0.
        data.progress = jsonobject.optDouble(Base64DecoderKt.decode(new byte[]{}, 219));
        data.status = jsonobject.optInt(Base64DecoderKt.decode(new byte[]{}, 106));
        data.totalBytes = jsonobject.optLong(Base64DecoderKt.decode(new byte[]{}, 170));
        data.soFarBytes = jsonobject.optLong(StringDecoder.decode(new byte[]{}, 55));
        data.speed = jsonobject.optDouble(StringDecoder.decode(new byte[]{}, 157));
    }

    private static JSONObject writeFields(DownloadProgressHandler.ProgressData data, JSONObject jsonobject) {
        if (jsonobject == null) {
            jsonobject = new JSONObject();
        }
        // Only an exact 0.0 is skipped; because NaN never equals 0.0, a NaN progress passes this
        // test and is handed to putValue.
        if (data.progress != 0.0) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 126), data.progress);
        }
        if (data.status != 0) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 170), data.status);
        }
        long l = data.totalBytes;
        // Byte counts of 0 are omitted; 0 is also what parsing yields for a missing count.
        if (l != 0L) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 252), data.totalBytes);
        }
        l = data.soFarBytes;
        if (l != 0L) {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decode(new byte[]{}, 19), data.soFarBytes);
        }
        if (data.speed != 0.0) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 7), data.speed);
        }
        return jsonobject;
    }
}
