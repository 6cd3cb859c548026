/*
 * Converts a CommercialEventInfo between its fields and a JSONObject: three strings (methodName,
 * extraInfo, adSource), two booleans and an int count. Parsing ignores null input. It reads
 * strings with optString and maps the text "null" to "", and reads flags and the count with their
 * opt defaults of false and 0. Serializing writes into the given or a fresh JSONObject and leaves
 * out each field still at its default (null or empty strings, false flags, a zero count), so the
 * output holds only set values.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.sdk.commercial.scene.CommercialEventInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialEventJsonParser2 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Only CommercialEventInfo models are accepted; any other type fails the cast.
        parseFields((CommercialEventInfo)jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((CommercialEventInfo)jsonModel, jSONObject);
    }

    private static void parseFields(CommercialEventInfo commercialEventInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing key gives "", and a JSON null gives "null", which the check below clears.
        commercialEventInfo.methodName = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164));
        if (JSONObject.NULL.toString().equals(commercialEventInfo.methodName)) {
            commercialEventInfo.methodName = "";
        }
        // optBoolean returns false for a missing key. It also accepts the strings "true" and
        // "false" in any case, and any other value reads as false.
        commercialEventInfo.primaryFlag = jSONObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184));
        // optInt gives 0 when the key is absent. A numeric string such as "3" becomes 3, and a
        // fraction is truncated, so 2.9 becomes 2.
        commercialEventInfo.adNum = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 237));
        commercialEventInfo.secondaryFlag = jSONObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47));
        // extraInfo and adSource get the same treatment as methodName: "" for a missing key, and
        // "" in place of "null".
        commercialEventInfo.extraInfo = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170));
        if (JSONObject.NULL.toString().equals(commercialEventInfo.extraInfo)) {
            commercialEventInfo.extraInfo = "";
        }
        commercialEventInfo.adSource = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 99));
        if (JSONObject.NULL.toString().equals(commercialEventInfo.adSource)) {
            commercialEventInfo.adSource = "";
        }
    }

    private static JSONObject toJson(CommercialEventInfo commercialEventInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = commercialEventInfo.methodName;
        // Both null and "" leave the key out.
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82), commercialEventInfo.methodName);
        }
        // A false flag is not written, so the absence of its key stands for false.
        if (commercialEventInfo.primaryFlag) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55), commercialEventInfo.primaryFlag);
        }
        // A zero count is left out; for example, adNum 3 is written and adNum 0 produces no key.
        if (commercialEventInfo.adNum != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109), commercialEventInfo.adNum);
        }
        if (commercialEventInfo.secondaryFlag) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128), commercialEventInfo.secondaryFlag);
        }
        String str2 = commercialEventInfo.extraInfo;
        if (!(str2 == null || str2.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45), commercialEventInfo.extraInfo);
        }
        String str3 = commercialEventInfo.adSource;
        // This last string field is guarded like the others, so null and "" skip the write.
        if (!(str3 == null || str3.equals(""))) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233), commercialEventInfo.adSource);
        }
        return jSONObject;
    }
}
