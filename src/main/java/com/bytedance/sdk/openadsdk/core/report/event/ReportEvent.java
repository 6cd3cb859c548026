package com.bytedance.sdk.openadsdk.core.report.event;

import org.json.JSONObject;

// One event for the SDK's event log
public interface ReportEvent {
    JSONObject toJson();
}
