/*
 * Converts a PageInfo2 model's single message text to and from a JSONObject through the
 * JsonConverter interface. readMessage fills the model, and writeMessage fills the target object
 * or creates one.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.string.codec.decoder.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.PageInfo2;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class MessageJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readMessage((PageInfo2) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeMessage((PageInfo2) jsonModel, jSONObject);
    }

    /**
     * A null source leaves message untouched. A missing key gives an empty string from optString,
     * and a JSON null, which optString reports as the text of JSONObject.NULL, is also turned into
     * an empty string.
     */
    private static void readMessage(PageInfo2 pageInfo2, JSONObject jSONObject) {
        if (jSONObject != null) {
            pageInfo2.message = jSONObject.optString(StringDecoder.decode(new byte[]{}, 211));
            if (JSONObject.NULL.toString().equals(pageInfo2.message)) {
                pageInfo2.message = "";
            }
        }
    }

    private static JSONObject writeMessage(PageInfo2 pageInfo2, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty messages are left out, so the output gains a key only for non-empty text.
        if (pageInfo2.message != null && !pageInfo2.message.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158), pageInfo2.message);
        }
        return jSONObject;
    }
}
