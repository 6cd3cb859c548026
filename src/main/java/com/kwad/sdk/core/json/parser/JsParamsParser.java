/*
 * Converts JsCommand.JsCommandArgs, three string fields, to and from JSON. parseJson and toJson
 * cast the model and delegate to readFields and writeFields. Reading maps missing keys and JSON
 * nulls to empty strings. Writing omits null or empty strings, so an args object with no values
 * contributes no keys.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.codec.StringDecoder;
import com.kwad.components.core.webview.jshandler.JsCommand;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link JsCommand.JsCommandArgs} from and to JSON.
 */
public final class JsParamsParser implements JsonConverter {
    private static void readFields(JsCommand.JsCommandArgs jsCommandArgs, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns an empty string for a missing key and the text JSONObject.NULL prints
        // for a JSON null; the check below turns that text into an empty string too.
        jsCommandArgs.sessionId = json.optString(StringDecoder.decode(new byte[]{}, 7));
        if (JSONObject.NULL.toString().equals(jsCommandArgs.sessionId)) {
            jsCommandArgs.sessionId = "";
        }
        jsCommandArgs.eventName = json.optString(StringDecoder.decode(new byte[]{}, 253));
        if (JSONObject.NULL.toString().equals(jsCommandArgs.eventName)) {
            jsCommandArgs.eventName = "";
        }
        // payload is read as a string, so a nested object or array under that key comes back as
        // its JSON text rather than failing.
        jsCommandArgs.payload = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160));
        if (JSONObject.NULL.toString().equals(jsCommandArgs.payload)) {
            jsCommandArgs.payload = "";
        }
    }

    private static JSONObject writeFields(JsCommand.JsCommandArgs jsCommandArgs, JSONObject json) {
        JSONObject jsonObject = json;
        if (json == null) {
            jsonObject = new JSONObject();
        }
        // Each field is checked for null before equals is called. Empty values are dropped, since
        // an empty string is what readFields stores for a missing key.
        if (jsCommandArgs.sessionId != null && !jsCommandArgs.sessionId.equals("")) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150), jsCommandArgs.sessionId);
        }
        if (jsCommandArgs.eventName != null && !jsCommandArgs.eventName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 22), jsCommandArgs.eventName);
        }
        if (jsCommandArgs.payload != null && !jsCommandArgs.payload.equals("")) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63), jsCommandArgs.payload);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(
            JsonModel model,
            JSONObject json) {
        // The cast throws ClassCastException if another JsonModel type is passed.
        readFields((JsCommand.JsCommandArgs) model, json);
    }

    @Override
    public final JSONObject toJson(
            JsonModel model,
            JSONObject json) {
        return writeFields((JsCommand.JsCommandArgs) model, json);
    }
}
