/*
 * Converts an ActionEvent to and from a JSONObject. parseJson copies five values from the JSON
 * into the event's fields. toJson writes them back, skipping zero numbers and null or empty
 * strings, except reportInterval, which it writes every time. Both methods cast the model to
 * ActionEvent, so any other JsonModel type throws ClassCastException. Key names come from decoder
 * calls rather than literals.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.components.core.commercial.ActionEvent;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdBaseInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        ActionEvent actionEvent = (ActionEvent) jsonModel;
        // A null JSON object leaves the event untouched, but the cast above has already run, so a
        // wrong model type still fails.
        if (jSONObject == null) {
            return;
        }
        actionEvent.action = jSONObject.optString(StringDecoder.decode(new byte[]{}, 154));
        // optString turns a JSON null into the text "null", so this maps it to "". A literal
        // "null" string becomes "" too.
        if (JSONObject.NULL.toString().equals(actionEvent.action)) {
            actionEvent.action = "";
        }
        actionEvent.eventTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 181));
        actionEvent.duration = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8));
        // When the key is missing, the fallback comes from parsing a decoded string with new Long.
        // That parse runs on every call, even when the key is present.
        actionEvent.reportInterval = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 58), new Long(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215)).longValue());
        actionEvent.extraData = jSONObject.optString(StringDecoder.decode(new byte[]{}, 182));
        if (JSONObject.NULL.toString().equals(actionEvent.extraData)) {
            actionEvent.extraData = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        ActionEvent actionEvent = (ActionEvent) jsonModel;
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (actionEvent.action != null && !actionEvent.action.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 75), actionEvent.action);
        }
        if (actionEvent.eventTime != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48), actionEvent.eventTime);
        }
        if (actionEvent.duration != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), actionEvent.duration);
        }
        // Written even when 0, because a missing key would be read back as the fallback above
        // rather than as 0.
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177), actionEvent.reportInterval);
        if (actionEvent.extraData != null && !actionEvent.extraData.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 14), actionEvent.extraData);
        }
        return jSONObject;
    }
}
