/*
 * Converts a DownloadStatus, with its int status and progress, to and from a JSONObject. parseJson
 * and toJson cast the model and call the two static helpers.
 */
package com.kwad.sdk.core.json.parser;

import runtime.strings.codec.cipher.impl.StringDecryptor;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.components.core.webview.bridge.model.DownloadStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DownloadStatusParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseStatus((DownloadStatus) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toStatusJson((DownloadStatus) jsonModel, jSONObject);
    }

    /**
     * A null JSON leaves the model as it is. Otherwise optInt sets each int, giving 0 for a
     * missing key or for a value it cannot read as a number.
     */
    private static void parseStatus(DownloadStatus downloadStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        downloadStatus.status = jSONObject.optInt(StringDecryptor.decryptL4(new byte[0], 15));
        downloadStatus.progress = jSONObject.optInt(StringDecryptor.decryptL4(new byte[0], 76));
    }

    private static JSONObject toStatusJson(DownloadStatus downloadStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero counts as unset: a status or progress of 0 is omitted, while a progress of 50, for
        // example, is written.
        if (downloadStatus.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecryptor.decryptL4(new byte[0], 5), downloadStatus.status);
        }
        if (downloadStatus.progress != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 154), downloadStatus.progress);
        }
        return jSONObject;
    }
}
