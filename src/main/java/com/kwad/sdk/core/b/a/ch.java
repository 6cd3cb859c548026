/*
 * Converts an AdEventParams.AdEventDetail to and from a JSONObject for the JsonConverter
 * interface. parseJson and toJson cast the model and hand off to the private static helpers a and
 * b. a fills the fields from JSON, and b writes them back, skipping most default values. Every
 * JSON key comes from a StringDecoder or KeyStringDecoder call rather than a literal.
 */
package com.kwad.sdk.core.b.a;

import codec.strings.runtime.keys.lookup.KeyStringDecoder;

import com.stringcodec.runtime.decode.StringDecoder;
import com.kwad.sdk.core.adlog.AdEventParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Holds no state, so one instance can be shared; each call works only on the model and JSON object
 * it is given.
 */
public final class ch implements JsonConverter {

    @Override
    public final void parseJson(JsonModel adEventDetail, JSONObject json) {
        // The cast throws ClassCastException if the model is any type other than AdEventDetail;
        // toJson below behaves the same way.
        a((AdEventParams.AdEventDetail) adEventDetail, json);
    }

    @Override
    public final JSONObject toJson(JsonModel adEventDetail, JSONObject json) {
        return b((AdEventParams.AdEventDetail) adEventDetail, json);
    }

    private static void a(AdEventParams.AdEventDetail adEventDetail, JSONObject json) {
        // A null JSON object leaves every field of the model exactly as it was, rather than
        // resetting any of them.
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is absent or its value cannot be read as a number, so a
        // missing field and an explicit 0 look the same.
        adEventDetail.auc = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 199));
        adEventDetail.templateId = json.optString(StringDecoder.decodeAndDecrypt(new byte[0], 87));
        // optString returns "null" for a JSON null; keep it as an empty string
        if (JSONObject.NULL.toString().equals(adEventDetail.templateId)) {
            adEventDetail.templateId = "";
        }
        adEventDetail.aud = json.optString(StringDecoder.decodeAndDecrypt(new byte[0], 241));
        if (JSONObject.NULL.toString().equals(adEventDetail.aud)) {
            adEventDetail.aud = "";
        }
        adEventDetail.aue = json.optString(StringDecoder.decodeAndDecrypt(new byte[0], 206));
        if (JSONObject.NULL.toString().equals(adEventDetail.aue)) {
            adEventDetail.aue = "";
        }
        adEventDetail.aug = json.optString(KeyStringDecoder.decode(new byte[0], 224));
        if (JSONObject.NULL.toString().equals(adEventDetail.aug)) {
            adEventDetail.aug = "";
        }
        // Unlike the other int fields, auh falls back to a decoded string parsed with new Integer;
        // that parse throws NumberFormatException if the decoded text is not an integer.
        adEventDetail.auh = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 195), new Integer(KeyStringDecoder.decode(new byte[0], 216)).intValue());
        adEventDetail.aui = json.optInt(KeyStringDecoder.decode(new byte[0], 222));
        adEventDetail.auj = json.optInt(KeyStringDecoder.decode(new byte[0], 97));
        adEventDetail.auk = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 161));
        adEventDetail.aul = json.optInt(KeyStringDecoder.decode(new byte[0], 2));
        // optBoolean yields false when the key is absent.
        adEventDetail.aum = json.optBoolean(KeyStringDecoder.decode(new byte[0], 159));
        adEventDetail.aun = json.optString(KeyStringDecoder.decode(new byte[0], 254));
        if (JSONObject.NULL.toString().equals(adEventDetail.aun)) {
            adEventDetail.aun = "";
        }
        adEventDetail.aup = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 17));
        adEventDetail.auq = json.optInt(KeyStringDecoder.decode(new byte[0], 103));
        adEventDetail.aur = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 59));
    }

    private static JSONObject b(AdEventParams.AdEventDetail adEventDetail, JSONObject json) {
        // Callers may pass null and must use the returned object; otherwise fields are added into
        // the object they passed in, overwriting same-named keys.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero ints, false booleans and null or empty strings are left out, so the output holds
        // only fields that differ from their defaults.
        if (adEventDetail.auc != 0) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[0], 137), adEventDetail.auc);
        }
        if (adEventDetail.templateId != null && !adEventDetail.templateId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 54), adEventDetail.templateId);
        }
        if (adEventDetail.aud != null && !adEventDetail.aud.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 32), adEventDetail.aud);
        }
        if (adEventDetail.aue != null && !adEventDetail.aue.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 61), adEventDetail.aue);
        }
        if (adEventDetail.aug != null && !adEventDetail.aug.equals("")) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[0], 230), adEventDetail.aug);
        }
        // auh is the one field written unconditionally, even when it is 0.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 64), adEventDetail.auh);
        if (adEventDetail.aui != 0) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[0], 149), adEventDetail.aui);
        }
        if (adEventDetail.auj != 0) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[0], 212), adEventDetail.auj);
        }
        if (adEventDetail.auk != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 158), adEventDetail.auk);
        }
        if (adEventDetail.aul != 0) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[0], 243), adEventDetail.aul);
        }
        if (adEventDetail.aum) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[0], 59), adEventDetail.aum);
        }
        if (adEventDetail.aun != null && !adEventDetail.aun.equals("")) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[0], 169), adEventDetail.aun);
        }
        if (adEventDetail.aup != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 192), adEventDetail.aup);
        }
        if (adEventDetail.auq != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 134), adEventDetail.auq);
        }
        if (adEventDetail.aur != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 142), adEventDetail.aur);
        }
        // This is either the caller's object or the one created above.
        return json;
    }
}
