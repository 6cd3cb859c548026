/*
 * Converts a ProbeResult to and from a JSONObject made of one int flag and two strings, sdkVersion
 * and appId. Parsing leaves the model unchanged when the object is null and turns missing or
 * JSON-null strings into empty. Building omits a zero flag and null or empty strings, and adds to
 * the given object or to a new one.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.probe.VersionProbe.ProbeResult;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SdkVersionInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Any JsonModel other than ProbeResult causes a ClassCastException, both here and in
        // toJson.
        parseSdkVersionInfo((ProbeResult) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildSdkVersionInfoJson((ProbeResult) jsonModel, json);
    }

    private static void parseSdkVersionInfo(ProbeResult probeResult, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric value, the same value that toJson treats as
        // absent.
        probeResult.hasSdkClass = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186));
        probeResult.sdkVersion = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95));
        // An absent key and an explicit JSON null both end up as empty strings.
        if (JSONObject.NULL.toString().equals(probeResult.sdkVersion)) {
            probeResult.sdkVersion = "";
        }
        probeResult.appId = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207));
        if (JSONObject.NULL.toString().equals(probeResult.appId)) {
            probeResult.appId = "";
        }
    }

    private static JSONObject buildSdkVersionInfoJson(ProbeResult probeResult, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (probeResult.hasSdkClass != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131), probeResult.hasSdkClass);
        }
        String sdkVersion = probeResult.sdkVersion;
        if (sdkVersion != null && !sdkVersion.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49), probeResult.sdkVersion);
        }
        String appId = probeResult.appId;
        // A blank appId adds no key, so an all-default ProbeResult with a null json yields an
        // empty new object.
        if (appId != null && !appId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 184), probeResult.appId);
        }
        return json;
    }
}
