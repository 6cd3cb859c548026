/*
 * Converts a GetDataHandler.GetDataRequest between model and JSON using three string fields: url,
 * method and params. On read, a missing key and a JSON null both become "". On write, any field
 * that is null or empty is left out, so a request with only a url serializes to a one-key object.
 * The JsonConverter entry points cast the model and delegate to the private helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.jsapi.GetDataHandler;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebRequestJsonParser implements JsonConverter {
    /**
     * Null input returns early, leaving the three fields as they were.
     */
    private static void readWebRequest(
            GetDataHandler.GetDataRequest getDataRequest, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        getDataRequest.url =
                jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104));
        // a JSON null comes back from optString as the text "null"
        if (JSONObject.NULL.toString().equals(getDataRequest.url)) {
            getDataRequest.url = "";
        }
        // Each field gets the same null-to-empty step, so all three come back non-null whenever
        // the object is non-null.
        getDataRequest.method =
                jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244));
        if (JSONObject.NULL.toString().equals(getDataRequest.method)) {
            getDataRequest.method = "";
        }
        // params is read as a string; optString turns a nested object into its JSON text, so
        // {"a":1} becomes the string {"a":1}.
        getDataRequest.params =
                jSONObject.optString(StringDecoder.decode(new byte[]{}, 225));
        if (JSONObject.NULL.toString().equals(getDataRequest.params)) {
            getDataRequest.params = "";
        }
    }

    /**
     * A null target is replaced by a new JSONObject; otherwise the keys are added to the given
     * object, which is then returned.
     */
    private static JSONObject writeWebRequest(
            GetDataHandler.GetDataRequest getDataRequest, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty are both treated as absent, so the "" the reader stores for a missing url
        // never comes back as a key.
        if (getDataRequest.url != null && !getDataRequest.url.equals("")) {
            JsonUtils.putValue(
                    jSONObject, StringDecoder.decode(new byte[]{}, 3), getDataRequest.url);
        }
        if (getDataRequest.method != null && !getDataRequest.method.equals("")) {
            JsonUtils.putValue(
                    jSONObject, StringDecoder.decode(new byte[]{}, 12),
                    getDataRequest.method);
        }
        if (getDataRequest.params != null && !getDataRequest.params.equals("")) {
            JsonUtils.putValue(
                    jSONObject, StringDecoder.decode(new byte[]{}, 79),
                    getDataRequest.params);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readWebRequest((GetDataHandler.GetDataRequest) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeWebRequest((GetDataHandler.GetDataRequest) jsonModel, jSONObject);
    }
}
