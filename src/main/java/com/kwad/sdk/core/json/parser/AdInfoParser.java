/*
 * Converts a ProbeConfig to and from a JSONObject, serving as the JsonConverter for that model.
 * parseJson reads one int and five strings into the model. toJson writes them back but skips zero
 * and empty values, so defaults stay out of the output. Every key is produced at runtime by a
 * decoder call, and the read and write sides each make their own calls.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.probe.VersionProbe.ProbeConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if the caller passes any JsonModel other than
        // ProbeConfig, and toJson casts the same way.
        parseAdInfo((ProbeConfig) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildAdInfoJson((ProbeConfig) jsonModel, json);
    }

    private static void parseAdInfo(ProbeConfig probeConfig, JSONObject json) {
        // A null object leaves every field of the model as it was, with no reset.
        if (json == null) {
            return;
        }
        // optInt returns 0 when the key is missing or the value cannot be read as a number.
        probeConfig.enabled = json.optInt(StringDecoder.decode(new byte[]{}, 49));
        probeConfig.sdkClassName = json.optString(StringDecoder.decode(new byte[]{}, 178));
        // optString gives an empty string for an absent key but the text "null" for an explicit
        // JSON null, so this check maps both to empty. Each string field below repeats the same
        // step.
        if (JSONObject.NULL.toString().equals(probeConfig.sdkClassName)) {
            probeConfig.sdkClassName = "";
        }
        probeConfig.versionClassName = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176));
        if (JSONObject.NULL.toString().equals(probeConfig.versionClassName)) {
            probeConfig.versionClassName = "";
        }
        probeConfig.versionStaticMethod = json.optString(StringDecoder.decode(new byte[]{}, 192));
        if (JSONObject.NULL.toString().equals(probeConfig.versionStaticMethod)) {
            probeConfig.versionStaticMethod = "";
        }
        probeConfig.versionMethod = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101));
        if (JSONObject.NULL.toString().equals(probeConfig.versionMethod)) {
            probeConfig.versionMethod = "";
        }
        probeConfig.appIdMethod = json.optString(StringDecoder.decode(new byte[]{}, 99));
        if (JSONObject.NULL.toString().equals(probeConfig.appIdMethod)) {
            probeConfig.appIdMethod = "";
        }
    }

    /**
     * Fills the given object, or a new one when it is null, and returns it, so callers can add
     * these keys to an object they already hold.
     */
    private static JSONObject buildAdInfoJson(ProbeConfig probeConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counts as unset and is omitted. Because optInt also returns 0 for a missing key,
        // parsing the output still restores 0.
        if (probeConfig.enabled != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 67), probeConfig.enabled);
        }
        String sdkClassName = probeConfig.sdkClassName;
        // Null and empty strings are skipped here and below, matching parsing, which turns absent
        // or JSON-null values into empty.
        if (sdkClassName != null && !sdkClassName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 40), probeConfig.sdkClassName);
        }
        String versionClassName = probeConfig.versionClassName;
        if (versionClassName != null && !versionClassName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 181), probeConfig.versionClassName);
        }
        String versionStaticMethod = probeConfig.versionStaticMethod;
        if (versionStaticMethod != null && !versionStaticMethod.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 230), probeConfig.versionStaticMethod);
        }
        String versionMethod = probeConfig.versionMethod;
        if (versionMethod != null && !versionMethod.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56), probeConfig.versionMethod);
        }
        String appIdMethod = probeConfig.appIdMethod;
        if (appIdMethod != null && !appIdMethod.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98), probeConfig.appIdMethod);
        }
        return json;
    }
}
