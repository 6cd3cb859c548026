/*
 * Builds one report record: it copies every key of the device-info JSON from ThrottleManager's
 * provider, then adds the namespace, the name, the ThrottleEvent's timestamp and a new action id.
 * toJson hands back that same JSONObject, not a copy.
 */
package com.kwad.sdk.report;

import static com.kwad.sdk.report.ThrottleManager.getInstance;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.runtime.strings.codec.StringDecoder;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

public final class ReportEvent implements JsonConvertible {
    public JSONObject data;
    public String actionId;

    /**
     * ThrottleManager must already hold a DeviceInfoProvider; before init getDeviceInfo() returns
     * null and this constructor throws NullPointerException.
     */
    public ReportEvent(String namespace, String name, ThrottleEvent event) {
        data = new JSONObject();
        // Random UUID per instance, so two records built from one ThrottleEvent still get distinct
        // ids.
        actionId = UUID.randomUUID().toString();
        JSONObject deviceInfoJson = getInstance().getDeviceInfo().getDeviceInfoJson();
        Iterator<String> iterator = deviceInfoJson.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JsonUtil.put(data, key, deviceInfoJson.opt(key));
        }
        JsonUtil.putValue(data, Base64DecoderKt.decode(new byte[]{}, 173), namespace);
        JsonUtil.putValue(data, Base64DecoderKt.decode(new byte[]{}, 113), name);
        JsonUtil.putValue(data, StringDecoder.decode(new byte[]{}, 135), event.timestamp);
        JsonUtil.putValue(data, StringDecoder.decode(new byte[]{}, 181), actionId);
    }

    @Override
    public final JSONObject toJson() {
        return data;
    }

    @Override
    @NonNull
    public final String toString() {
        return data.toString();
    }
}
