/*
 * Converts network request metrics in a MetricsData to and from a JSONObject. parseJson reads
 * timings, sizes, codes and two strings field by field. toJson writes back only the numbers that
 * are not 0 and the strings that are neither null nor empty. Because the opt getters default
 * missing keys to 0 and "", skipped fields read back as 0 or "", so a null string comes back as
 * "". Both methods cast the model to MetricsData and throw ClassCastException for any other
 * JsonModel.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.network.MetricsData;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NetworkResultJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast comes before the null check, so a wrong model type fails even when there is no
        // JSON.
        MetricsData metricsData = (MetricsData) jsonModel;
        // Null input returns with every field at its previous value. A present object with a
        // missing key, by contrast, resets that field to 0 or "".
        if (jSONObject == null) {
            return;
        }
        // optLong yields 0 for a missing key or a value that cannot be read as a number. For
        // example, a numeric string "12" gives 12, and a decimal 12.7 is cut to 12.
        metricsData.startTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 207));
        metricsData.endTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 185));
        metricsData.totalCost = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54));
        // networkType is an int, so optInt applies the same rule: absent or unreadable means 0.
        metricsData.networkType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 35));
        metricsData.dnsStartTime = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81));
        metricsData.dnsCost = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253));
        metricsData.connectStartTime = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179));
        metricsData.connectCost = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204));
        metricsData.tlsStartTime = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130));
        metricsData.tlsCost = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50));
        metricsData.requestStartTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 155));
        metricsData.requestCost = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82));
        metricsData.waitingCost = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89));
        metricsData.responseStartTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 130));
        metricsData.responseCost = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 117));
        metricsData.requestSize = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 106));
        metricsData.responseSize = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 7));
        metricsData.httpCode = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 90));
        metricsData.host = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32));
        // optString returns "null" for a JSON null value. That, and a real "null" text, both end
        // as "".
        if (JSONObject.NULL.toString().equals(metricsData.host)) {
            metricsData.host = "";
        }
        // errorCode and result default to 0 when absent. toJson also treats 0 as unset and omits
        // it.
        metricsData.errorCode = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181));
        metricsData.result = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8));
        metricsData.parseCost = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71));
        // Same null-to-"" rule as for host, so errorMessage is never left holding "null".
        metricsData.errorMessage = jSONObject.optString(StringDecoder.decode(new byte[]{}, 111));
        if (JSONObject.NULL.toString().equals(metricsData.errorMessage)) {
            metricsData.errorMessage = "";
        }
        // These last four ints also default to 0. After parsing, a stored 0 and an absent key look
        // the same.
        metricsData.retryCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 64));
        metricsData.protocolType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 156));
        metricsData.connectionReused = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101));
        metricsData.dnsFromCache = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        MetricsData metricsData = (MetricsData) jsonModel;
        // With null a new object is made. Otherwise the given object is filled in place and the
        // same instance is returned, so its other keys stay.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each numeric field is written only when non-zero. For example, startTime 0 leaves its
        // key out, and parseJson later restores it as 0.
        if (metricsData.startTime != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134), metricsData.startTime);
        }
        if (metricsData.endTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 39), metricsData.endTime);
        }
        if (metricsData.totalCost != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131), metricsData.totalCost);
        }
        if (metricsData.networkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 65), metricsData.networkType);
        }
        if (metricsData.dnsStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 223), metricsData.dnsStartTime);
        }
        if (metricsData.dnsCost != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 44), metricsData.dnsCost);
        }
        if (metricsData.connectStartTime != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130), metricsData.connectStartTime);
        }
        if (metricsData.connectCost != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 64), metricsData.connectCost);
        }
        if (metricsData.tlsStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 131), metricsData.tlsStartTime);
        }
        if (metricsData.tlsCost != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 182), metricsData.tlsCost);
        }
        if (metricsData.requestStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 70), metricsData.requestStartTime);
        }
        if (metricsData.requestCost != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 242), metricsData.requestCost);
        }
        if (metricsData.waitingCost != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101), metricsData.waitingCost);
        }
        if (metricsData.responseStartTime != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220), metricsData.responseStartTime);
        }
        if (metricsData.responseCost != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206), metricsData.responseCost);
        }
        if (metricsData.requestSize != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239), metricsData.requestSize);
        }
        if (metricsData.responseSize != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83), metricsData.responseSize);
        }
        // An httpCode of 0 is omitted like every other zero field here, so a response without a
        // code leaves no key.
        if (metricsData.httpCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 43), metricsData.httpCode);
        }
        // Both null and "" skip the key. Parsing then yields "", so a null host becomes "" after a
        // round trip.
        if (metricsData.host != null && !metricsData.host.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3), metricsData.host);
        }
        if (metricsData.errorCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 56), metricsData.errorCode);
        }
        if (metricsData.result != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89), metricsData.result);
        }
        if (metricsData.parseCost != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), metricsData.parseCost);
        }
        // Same skip rule as for host.
        if (metricsData.errorMessage != null && !metricsData.errorMessage.equals("")) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8), metricsData.errorMessage);
        }
        if (metricsData.retryCount != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 144), metricsData.retryCount);
        }
        if (metricsData.protocolType != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55), metricsData.protocolType);
        }
        if (metricsData.connectionReused != 0) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87), metricsData.connectionReused);
        }
        // The output holds the model's non-zero numbers and non-empty strings, plus any keys the
        // caller's object already had.
        if (metricsData.dnsFromCache != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 91), metricsData.dnsFromCache);
        }
        return jSONObject;
    }
}
