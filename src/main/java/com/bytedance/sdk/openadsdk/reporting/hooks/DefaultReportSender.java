package com.bytedance.sdk.openadsdk.reporting.hooks;

import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

/**
 * The hook an event goes through when its builder names none: it logs the event in debug builds.
 */
public class DefaultReportSender implements ReportSender {
    @Override
    public void send(JSONObject event) {
        if (event != null && LogUtils.isDebug()) {
            LogUtils.debug("AdEvent", event.toString());
        }
    }
}
