/*
 * Fills the three IpInfo lists of HttpDnsInfo (recommend, backup and other) from JSON arrays and
 * writes them back. Each list is read by the same loop: a fresh ArrayList, then one new IpInfo per
 * array element, parsed by IpInfo's own parseJson. Writing puts all three lists without the empty
 * or zero checks the other converters in this package use.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.text.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HttpDnsInfoParser implements JsonConverter {
    private static void fromJson(HttpDnsInfo httpDnsInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The list is replaced before the array is looked up. After parsing any non-null object
        // the field is therefore non-null and holds only this object's entries, and a missing or
        // non-array key leaves it empty.
        httpDnsInfo.recommendList = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[0], 130));
        if (optJSONArray != null) {
            // One IpInfo is appended per index in array order, so a 3-element array gives a
            // 3-element list; optJSONObject returns null for an element that is not an object, and
            // that null is what IpInfo.parseJson receives.
            for (int i = 0; i < optJSONArray.length(); i++) {
                HttpDnsInfo.IpInfo ipInfo = new HttpDnsInfo.IpInfo();
                ipInfo.parseJson(optJSONArray.optJSONObject(i));
                httpDnsInfo.recommendList.add(ipInfo);
            }
        }
        // Same pattern as the recommend list: reset first, then one IpInfo per element.
        httpDnsInfo.backUpList = new ArrayList();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[0], 7));
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                HttpDnsInfo.IpInfo ipInfo2 = new HttpDnsInfo.IpInfo();
                ipInfo2.parseJson(optJSONArray2.optJSONObject(i2));
                httpDnsInfo.backUpList.add(ipInfo2);
            }
        }
        // Same pattern again for the third list.
        httpDnsInfo.otherList = new ArrayList();
        JSONArray optJSONArray3 = jSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[0], 245));
        if (optJSONArray3 != null) {
            for (int i3 = 0; i3 < optJSONArray3.length(); i3++) {
                HttpDnsInfo.IpInfo ipInfo3 = new HttpDnsInfo.IpInfo();
                ipInfo3.parseJson(optJSONArray3.optJSONObject(i3));
                httpDnsInfo.otherList.add(ipInfo3);
            }
        }
    }

    private static JSONObject toJson(HttpDnsInfo httpDnsInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The lists go to putValue as they are, whether empty or null, always in recommend,
        // backup, other order.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 11), httpDnsInfo.recommendList);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 31), httpDnsInfo.backUpList);
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[0], 153), httpDnsInfo.otherList);
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel httpDnsInfo, JSONObject jSONObject) {
        // Throws ClassCastException unless the model is an HttpDnsInfo.
        fromJson((HttpDnsInfo) httpDnsInfo, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((HttpDnsInfo) jsonModel, jSONObject);
    }
}
