/*
 * Converts a JsDownloadInfo download-progress model to and from a JSONObject through
 * JsonConverter. The overrides cast the model and delegate to private static helpers. Parsing
 * reads progress and speed as doubles, status as an int, and the total and downloaded byte counts
 * as longs. Serializing writes each of these only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import textcodec.runtime.strings.bytes.decoding.ByteStringDecoder;

import com.strings.runtime.decoding.StringDecoder;
import com.kwad.components.core.webview.jshandler.AppDownloadHandler.JsDownloadInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewDownloadInfoJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseJson((JsDownloadInfo) model, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonObject((JsDownloadInfo) model, jsonObject);
    }

    private static void parseJson(JsDownloadInfo jsDownloadInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // When a key is missing, optDouble gives NaN while optInt and optLong give 0, so progress
        // and speed read differently from the other fields on absent input.
        jsDownloadInfo.progress = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, 35));
        jsDownloadInfo.status = jsonObject.optInt(ByteStringDecoder.decode(new byte[]{}, 58));
        jsDownloadInfo.totalBytes = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 192));
        // The two byte counts are read independently and no relation between them is derived here.
        // For example, 50 of 200 bytes is stored exactly as given, with progress taken from its
        // own key.
        jsDownloadInfo.soFarBytes = jsonObject.optLong(ByteStringDecoder.decode(new byte[]{}, 52));
        jsDownloadInfo.speed = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, 70));
    }

    private static JSONObject toJsonObject(JsDownloadInfo jsDownloadInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // The comparison with 0.0 is exact. For example, 0.25 is written, while 0.0 is omitted and
        // reads back as NaN through optDouble rather than 0.
        if (jsDownloadInfo.progress != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 49), jsDownloadInfo.progress);
        }
        if (jsDownloadInfo.status != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 167), jsDownloadInfo.status);
        }
        if (jsDownloadInfo.totalBytes != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 117), jsDownloadInfo.totalBytes);
        }
        if (jsDownloadInfo.soFarBytes != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 16), jsDownloadInfo.soFarBytes);
        }
        if (jsDownloadInfo.speed != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 41), jsDownloadInfo.speed);
        }
        return jsonObject;
    }
}
