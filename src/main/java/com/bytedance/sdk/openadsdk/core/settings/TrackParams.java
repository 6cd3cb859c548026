/*
 * Collects the parameters of one tracking event (slot, session, event name, event type) plus an
 * optional extra id and value, and renders them as JSON. toString builds on toJson.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.encoded.strings.decoder.StringDecoder;

import org.json.JSONObject;

public class TrackParams {
    /**
     * The two extra fields are set only through their setters and are kept when update replaces
     * the other four.
     */
    private String slotId, sessionId, eventName, eventType, extraId, extraValue;

    public TrackParams(String eventName, String sessionId, String slotId, String eventType) {
        this.slotId = slotId;
        this.sessionId = sessionId;
        this.eventName = eventName;
        this.eventType = eventType;
    }


    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            // Each put returns the same JSONObject, so the chain fills one object. Null fields are
            // omitted by org.json put semantics.
            result.put(StringDecoder.decode(new byte[]{}, 44), slotId)
                    .put(StringDecoder.decode(new byte[]{}, 0), eventName)
                    .put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119), eventType)
                    .put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140), sessionId);
            // The extras are written only for one specific event type, and each only when
            // non-empty. For any other type they are left out even if set. Exceptions are
            // swallowed, and whatever was written before the failure is returned.
            if (!TextUtils.isEmpty(eventType) && eventType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41))) {
                if (!TextUtils.isEmpty(extraId)) {
                    result.put(StringDecoder.decode(new byte[]{-39, -17}, 134), extraId);
                }
                if (!TextUtils.isEmpty(extraValue)) {
                    result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66), extraValue);
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    public String getSlotId() {
        return this.slotId;
    }

    @Override
    public String toString() {
        JSONObject json = this.toJson();
        // When no field produced a key, the result is an empty string instead of an empty JSON
        // object.
        return json.length() > 0 ? json.toString() : "";
    }

    /**
     * Overwrites all four base fields, including with null. The extra id and value stay unchanged.
     */
    public void update(String eventName, String sessionId, String slotId, String eventType) {
        this.slotId = slotId;
        this.sessionId = sessionId;
        this.eventName = eventName;
        this.eventType = eventType;
    }

    public void setExtraValue(String value) {
        this.extraValue = value;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }
}
