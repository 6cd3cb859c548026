/*
 * Converts a live-message item between its model and a JSON object: parseJson casts the model and
 * reads two text fields, userName and content, and toJson casts it and writes them back. Reading
 * maps a JSON null to an empty string, and writing leaves out a field that is null or empty. An
 * empty value and an absent key therefore look the same to a later read.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.runtime.text.codec.StringDecoder;
import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLiveMessageItemConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if any other model type is passed in.
        readFromJson((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo adLiveMessageItemInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString yields an empty string when the key is missing, so userName is never null
        // after this block.
        adLiveMessageItemInfo.userName = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 1));
        // a JSON null comes back from optString as the text "null"
        if (JSONObject.NULL.toString().equals(adLiveMessageItemInfo.userName)) {
            adLiveMessageItemInfo.userName = "";
        }
        adLiveMessageItemInfo.content = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 251));
        if (JSONObject.NULL.toString().equals(adLiveMessageItemInfo.content)) {
            adLiveMessageItemInfo.content = "";
        }
    }

    private static JSONObject writeToJson(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo adLiveMessageItemInfo, JSONObject jSONObject) {
        // With no target a new object is made; otherwise the fields go into the caller's object,
        // which is then returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = adLiveMessageItemInfo.userName;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172), adLiveMessageItemInfo.userName);
        }
        String str2 = adLiveMessageItemInfo.content;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 225), adLiveMessageItemInfo.content);
        }
        return jSONObject;
    }
}
