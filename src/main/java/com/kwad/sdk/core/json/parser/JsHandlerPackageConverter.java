/*
 * Maps a DownloadStatusHandler.AppPackage's download URL and package name to and from a
 * JSONObject. The overrides cast the JsonModel and call the static helpers, which treat null,
 * empty and JSON-null text alike.
 */
package com.kwad.sdk.core.json.parser;

import app.strings.codec.decode.util.DecryptUtil;

import com.kwad.components.core.webview.jshandler.DownloadStatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.protect.strings.runtime.StringDecoder;

import org.json.JSONObject;

public final class JsHandlerPackageConverter implements JsonConverter {

    private static void parseFromJson(DownloadStatusHandler.AppPackage appPackage, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString gives an empty string for a missing key and the text of JSONObject.NULL for a
        // JSON null. That text is cleared here, so both cases store an empty string.
        appPackage.downloadUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 249));
        if (JSONObject.NULL.toString().equals(appPackage.downloadUrl)) {
            appPackage.downloadUrl = "";
        }
        appPackage.packageName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 180));
        if (JSONObject.NULL.toString().equals(appPackage.packageName)) {
            appPackage.packageName = "";
        }
    }

    /**
     * Only non-null, non-empty strings are written, so a package parsed from missing or JSON-null
     * keys serialises without those keys. The given object is reused when non-null and returned,
     * and the package must be non-null.
     */
    private static JSONObject toJson(DownloadStatusHandler.AppPackage appPackage, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (appPackage.downloadUrl != null && !appPackage.downloadUrl.equals("")) {
            JsonUtils.putValue(jSONObject, DecryptUtil.decodeAndDecrypt(new byte[]{}, 2), appPackage.downloadUrl);
        }
        if (appPackage.packageName != null && !appPackage.packageName.equals("")) {
            JsonUtils.putValue(jSONObject, DecryptUtil.decodeAndDecrypt(new byte[]{}, 75), appPackage.packageName);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        parseFromJson((DownloadStatusHandler.AppPackage) obj, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return toJson((DownloadStatusHandler.AppPackage) obj, jSONObject);
    }
}
