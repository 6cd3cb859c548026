package com.bytedance.sdk.openadsdk.event.listener;

import org.json.JSONException;
import org.json.JSONObject;

// Adds a caller's own fields to an event's data while the event is built, before it is sent
public interface ReportListener {
    void fill(JSONObject json) throws JSONException;
}
