/*
 * Converts a request status: two int codes, two nested models and a list of ad request items.
 * Reading assigns new nested objects and a new list, then lets each nested type parse its own
 * sub-object through parseJson. Writing skips zero codes, but passes the nested models and the
 * list to JsonUtils every time, and JsonUtils decides how null or empty values come out.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.AdRequestItem;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StatusInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((StatusInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((StatusInfo) jsonModel, jSONObject);
    }

    private static void readFields(StatusInfo statusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt returns 0 for a missing code, the same value the writer omits.
        statusInfo.code =
                jSONObject.optInt(
                        ooO0OOoO.ooO0OOoO(new byte[]{}, 131));
        statusInfo.subCode =
                jSONObject.optInt(
                        ooO0OOoO.ooO0OOoO(new byte[]{}, 216));
        // The field is set to a new object before parsing, so a missing or non-object entry passes
        // null to its parseJson rather than leaving the field null. The native request info below
        // follows the same order.
        statusInfo.splashAdInfo = new StatusInfo.SplashAdInfo();
        statusInfo.splashAdInfo.parseJson(
                jSONObject.optJSONObject(ooO0OOoO.ooO0OOoO(new byte[]{}, 157)));
        statusInfo.nativeAdRequestInfo = new StatusInfo.NativeAdRequestInfo();
        statusInfo.nativeAdRequestInfo.parseJson(
                jSONObject.optJSONObject(ooO0OOoO.ooO0OOoO(new byte[]{}, 97)));
        // A missing array leaves an empty list; otherwise each index adds exactly one
        // AdRequestItem, even when the element is not an object.
        statusInfo.requestItems = new ArrayList<>();
        JSONArray optJSONArray =
                jSONObject.optJSONArray(O.ooO0OOoO(new byte[]{}, 253));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdRequestItem adRequestItem = new AdRequestItem();
                adRequestItem.parseJson(optJSONArray.optJSONObject(i));
                statusInfo.requestItems.add(adRequestItem);
            }
        }
    }

    private static JSONObject writeFields(StatusInfo statusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = statusInfo.code;
        // A code of 0 is treated as absent; for example, code 0 with subCode 5 writes only the sub
        // code.
        if (i != 0) {
            JsonUtils.putValue(
                    jSONObject,
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 159),
                    i);
        }
        int i2 = statusInfo.subCode;
        if (i2 != 0) {
            JsonUtils.putValue(
                    jSONObject,
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 188),
                    i2);
        }
        // The nested models are written with no null check here; putModel handles null ones.
        JsonUtils.putModel(
                jSONObject,
                O.ooO0OOoO(new byte[]{}, 153),
                statusInfo.splashAdInfo);
        JsonUtils.putModel(
                jSONObject,
                ooO0OOoO.ooO0OOoO(new byte[]{}, 87),
                statusInfo.nativeAdRequestInfo);
        JsonUtils.putValue(
                jSONObject,
                ooO0OOoO.ooO0OOoO(new byte[]{}, 71),
                statusInfo.requestItems);
        return jSONObject;
    }
}
