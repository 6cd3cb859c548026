/*
 * Converts a splash web monitor record between the model and JSON. The record holds three strings
 * (event, url, scene id) and three numbers (status, duration in ms, time type). Reading with
 * non-null JSON overwrites all six fields: strings become "" and numbers become 0 when missing.
 * Writing emits only non-empty strings and non-zero numbers, so a record with only url set yields
 * a one-entry object, and a zero status or duration cannot be told apart from unset.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.components.ad.splashscreen.monitor.SplashWebMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashWebMonitorInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((SplashWebMonitorInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((SplashWebMonitorInfo) jsonModel, jSONObject);
    }

    private static void readFields(SplashWebMonitorInfo splashWebMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        splashWebMonitorInfo.event = jSONObject.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 236));
        // optString returns "null" for a JSON null value; it is normalised to "" like the other
        // string fields here.
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.event)) {
            splashWebMonitorInfo.event = "";
        }
        // optInt returns 0 when the entry is missing, which the writer also treats as unset.
        splashWebMonitorInfo.status = jSONObject.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 115));
        splashWebMonitorInfo.url =
                jSONObject.optString(
                        O.ooO0OOoO(new byte[]{}, 0));
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.url)) {
            splashWebMonitorInfo.url = "";
        }
        splashWebMonitorInfo.sceneId =
                jSONObject.optString(O.ooO0OOoO(new byte[]{}, 1));
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.sceneId)) {
            splashWebMonitorInfo.sceneId = "";
        }
        // The duration is read with optLong, so values beyond int range are kept; for example,
        // 3000000000 ms is not truncated.
        splashWebMonitorInfo.durationMs =
                jSONObject.optLong(O.ooO0OOoO(new byte[]{}, 164));
        splashWebMonitorInfo.timeType =
                jSONObject.optInt(O.ooO0OOoO(new byte[]{}, 83));
    }

    private static JSONObject writeFields(SplashWebMonitorInfo splashWebMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = splashWebMonitorInfo.event;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(
                    jSONObject,
                    O.ooO0OOoO(new byte[]{}, 43),
                    splashWebMonitorInfo.event);
        }
        // A status of 0 is dropped; any other value, including a negative one, is written.
        if (splashWebMonitorInfo.status != 0) {
            JsonUtils.putValue(
                    jSONObject,
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 80),
                    splashWebMonitorInfo.status);
        }
        String str2 = splashWebMonitorInfo.url;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(
                    jSONObject,
                    O.ooO0OOoO(new byte[]{}, 103),
                    splashWebMonitorInfo.url);
        }
        String str3 = splashWebMonitorInfo.sceneId;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(
                    jSONObject,
                    O.ooO0OOoO(new byte[]{}, 236),
                    splashWebMonitorInfo.sceneId);
        }
        // The same zero rule applies to the long duration: 0 is omitted and every other value is
        // written.
        if (splashWebMonitorInfo.durationMs != 0) {
            JsonUtils.putValue(
                    jSONObject,
                    O.ooO0OOoO(new byte[]{}, 106),
                    splashWebMonitorInfo.durationMs);
        }
        // A timeType of 0 is left out, so a reader gets 0 back from optInt only when the default
        // is used.
        if (splashWebMonitorInfo.timeType != 0) {
            JsonUtils.putValue(
                    jSONObject,
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 155),
                    splashWebMonitorInfo.timeType);
        }
        return jSONObject;
    }
}
