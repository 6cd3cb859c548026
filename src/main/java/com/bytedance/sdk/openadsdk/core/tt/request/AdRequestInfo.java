/*
 * Builds one report event through chained setters, each returning the same object. toJson writes
 * the event as a flat JSON object with snake_case keys. The timestamp is filled in when the object
 * is created, and a setter can replace it.
 */
package com.bytedance.sdk.openadsdk.core.tt.request;

import org.json.JSONException;
import org.json.JSONObject;

// One report event: its type and the ad, slot and app it is about, with the event's data as text
public class AdRequestInfo implements RequestResult {
    private String type;
    private String token;
    private String appId;
    private String content;
    private String creativeId;
    private String event;
    private String pkgName;
    private String requestId;
    private String sdkVersion;
    private String slotId;
    private int retryCount;
    private int status;
    /**
     * The time is in seconds, not milliseconds: 1,700,000,000,123 ms becomes 1,700,000,000 by
     * integer division. A value passed to setTimestamp replaces it with no conversion, so it keeps
     * whatever unit the caller used.
     */
    private long timestamp = System.currentTimeMillis() / 1000;

    /**
     * A fresh object has only its timestamp set; its strings are null and its counts are zero
     * until the setters fill them.
     */
    public static AdRequestInfo create() {
        return new AdRequestInfo();
    }

    public AdRequestInfo setType(String type) {
        this.type = type;
        return this;
    }

    public AdRequestInfo setToken(String token) {
        this.token = token;
        return this;
    }

    public AdRequestInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AdRequestInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public AdRequestInfo setCreativeId(String creativeId) {
        this.creativeId = creativeId;
        return this;
    }

    public AdRequestInfo setEvent(String event) {
        this.event = event;
        return this;
    }

    public AdRequestInfo setPkgName(String pkgName) {
        this.pkgName = pkgName;
        return this;
    }

    public AdRequestInfo setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public AdRequestInfo setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public AdRequestInfo setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    public AdRequestInfo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public AdRequestInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public AdRequestInfo setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // With org.json, putting a null value removes the key, so any string field left unset is
        // missing from the JSON rather than written as null. The keys are literals and the values
        // are strings, ints and longs. If a put ever failed, the keys already written would stay
        // and the rest would be dropped.
        try {
            json.put("type", type);
            json.put("token", token);
            json.put("app_id", appId);
            json.put("content", content);
            json.put("creative_id", creativeId);
            json.put("event", event);
            json.put("pkg_name", pkgName);
            json.put("req_id", requestId);
            json.put("sdk_version", sdkVersion);
            json.put("slot_id", slotId);
            json.put("retry_count", retryCount);
            json.put("status", status);
            json.put("timestamp", timestamp);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
