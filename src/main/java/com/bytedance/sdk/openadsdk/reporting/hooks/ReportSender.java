package com.bytedance.sdk.openadsdk.reporting.hooks;

import org.json.JSONObject;

/**
 * A hook that sees each ad event as it is sent.
 */
public interface ReportSender {
    void send(JSONObject event);
}
