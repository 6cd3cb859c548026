/*
 * Carries the parameters of one ad event: a session id made at construction, several millisecond
 * timestamps, counters, a JSON items array, extras and an EventLogger. The constructor fills
 * defaults (code and index -1, count 1, creation and update time set to now). copy() carries over
 * only part of the state. The two log methods forward a prefixed name to the logger only when the
 * caller's flag is on and both the logger and name are non-null.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import encoded.strings.runtime.codec.decoder.StringCipher;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.core.EventLogger;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdEventParams {

    private String sessionId;

    public long createTimeMillis;

    public long loadTimeMillis;

    public long updateTimeMillis;

    public int code;

    public int count;

    public JSONArray items;
    public long showTimeMillis;

    public long clickTimeMillis;

    public int index;

    public EventLogger eventLogger;

    public String tag;

    public JSONObject extra;
    public Bundle bundle;

    public int status;

    public int category;

    public int version = 1;

    public int priority;

    public int eventType;

    public int subType;

    public AdEventParams() {
        this.sessionId = AdUtils.generateUuid();
        this.code = -1;
        this.items = null;
        this.count = 1;
        this.createTimeMillis = System.currentTimeMillis();
        this.updateTimeMillis = System.currentTimeMillis();
        this.extra = null;
        this.index = -1;
        this.eventLogger = EventLogger.create("");
    }

    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * The copy comes from the constructor, so it gets its own fresh session id, new creation and
     * update times, and a new logger; createTimeMillis is then overwritten. The items reference is
     * assigned, so both objects point to the same JSONArray. Fields not listed (tag, extra,
     * bundle, status, category and so on) keep their defaults.
     */
    public AdEventParams copy() {
        AdEventParams adEventParams = new AdEventParams();
        adEventParams.code = this.code;
        adEventParams.items = this.items;
        adEventParams.count = this.count;
        adEventParams.createTimeMillis = this.createTimeMillis;
        adEventParams.loadTimeMillis = this.loadTimeMillis;
        adEventParams.showTimeMillis = this.showTimeMillis;
        adEventParams.clickTimeMillis = this.clickTimeMillis;
        adEventParams.index = this.index;
        return adEventParams;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The logger records the name prefixed with a string from StringCipher; when enabled is false
     * or name is null, nothing is recorded.
     */
    public void logEvent(String name, boolean enabled) {
        EventLogger logger;
        if (enabled && (logger = this.eventLogger) != null && name != null) {
            logger.record(StringCipher.decodeAndDecrypt(new byte[]{}, 191) + name);
        }
    }

    /**
     * Same guard as logEvent, but it passes a numeric value through recordValue with a different
     * prefix.
     */
    public void logEventWithValue(String name, long value, boolean enabled) {
        EventLogger logger;
        if (enabled && (logger = this.eventLogger) != null && name != null) {
            logger.recordValue(StringCipher.decodeAndDecrypt(new byte[]{}, 54) + name, value);
        }
    }
}
