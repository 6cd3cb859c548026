/*
 * Converts an HttpDnsInfo.IpInfo to and from a JSONObject through the JsonConverter interface. The
 * two overrides cast the generic model and pass it to private static helpers. Reading copies an
 * address string and an integer weight out of the object. Writing puts back only the fields that
 * hold a non-default value.
 */
package com.kwad.sdk.core.json.parser;

import textcodec.runtime.strings.bytes.decoding.ByteStringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class HttpDnsIpInfoJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        // The cast throws ClassCastException if the caller passes any other JsonModel type.
        parseJson((HttpDnsInfo.IpInfo) model, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJsonObject((HttpDnsInfo.IpInfo) model, jsonObject);
    }

    private static void parseJson(HttpDnsInfo.IpInfo ipInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        ipInfo.ip = jsonObject.optString(ByteStringDecoder.decode(new byte[]{}, 48));
        // On Android, optString returns the text "null" for a JSON null value, so that text is
        // turned into an empty string here. A missing key already yields "".
        if (JSONObject.NULL.toString().equals(ipInfo.ip)) {
            ipInfo.ip = "";
        }
        ipInfo.weight = jsonObject.optInt(ByteStringDecoder.decode(new byte[]{}, 237));
    }

    private static JSONObject toJsonObject(HttpDnsInfo.IpInfo ipInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String ip = ipInfo.ip;
        if (ip != null && !ip.equals("")) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 95), ipInfo.ip);
        }
        // A zero weight is left out, and reading the result with optInt gives 0 back anyway.
        if (ipInfo.weight != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 222), ipInfo.weight);
        }
        return jsonObject;
    }
}
