/*
 * Converts an AdStyleInfo.PlayDetailInfo.WidgetAdInfo to and from a JSONObject; the object holds
 * an icon string, five label strings and an int type. Parsing reads the icon like the other string
 * fields here, mapping a missing key or "null" to "". Each label is instead read with an explicit
 * fallback, so an absent label takes that fallback rather than "". Serializing writes the icon
 * only when non-empty and the type only when non-zero, and always writes the five labels.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WidgetAdInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Any other model type fails the cast with ClassCastException.
        parseFields((AdStyleInfo.PlayDetailInfo.WidgetAdInfo)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdStyleInfo.PlayDetailInfo.WidgetAdInfo)jsonModel, jSONObject);
    }

    private static void parseFields(AdStyleInfo.PlayDetailInfo.WidgetAdInfo widgetAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Only this field gets the "null"-to-"" cleanup. The labels below do not, so a JSON null
        // label is stored as the text "null".
        widgetAdInfo.widgetAdIcon = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 193));
        if (JSONObject.NULL.toString().equals(widgetAdInfo.widgetAdIcon)) {
            widgetAdInfo.widgetAdIcon = "";
        }
        // optString with a second argument returns that fallback only when the key is missing; a
        // present value is kept, even if it is "".
        widgetAdInfo.downloadStartLabel = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31), new String(StringDecoder.decodeAndDecrypt(new byte[]{}, 246)));
        widgetAdInfo.downloadOngoingLabel = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82), new String(StringDecoder.decodeAndDecrypt(new byte[]{}, 218)));
        widgetAdInfo.downloadResumeLabel = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5), new String(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175)));
        widgetAdInfo.installAppLabel = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 74), new String(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69)));
        widgetAdInfo.openAppLabel = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100), new String(StringDecoder.decodeAndDecrypt(new byte[]{}, 26)));
        // The type is read last and becomes 0 when missing or non-numeric.
        widgetAdInfo.type = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112));
    }

    private static JSONObject toJson(AdStyleInfo.PlayDetailInfo.WidgetAdInfo widgetAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = widgetAdInfo.widgetAdIcon;
        // The icon is written only when it is neither null nor "".
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 67), widgetAdInfo.widgetAdIcon);
        }
        // Labels are written with no guard, unlike the icon and the type. A label equal to its
        // fallback is still output, and a label set to null elsewhere is passed to putValue as it
        // is.
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176), widgetAdInfo.downloadStartLabel);
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186), widgetAdInfo.downloadOngoingLabel);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 243), widgetAdInfo.downloadResumeLabel);
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160), widgetAdInfo.installAppLabel);
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34), widgetAdInfo.openAppLabel);
        // A zero type is left out, matching the 0 that parsing gives a missing key.
        if (widgetAdInfo.type != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18), widgetAdInfo.type);
        }
        return jSONObject;
    }
}
