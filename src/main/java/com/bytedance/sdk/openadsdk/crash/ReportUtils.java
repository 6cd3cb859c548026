package com.bytedance.sdk.openadsdk.crash;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// Fills a report with what the host gave for reports
public class ReportUtils {
    public static void putReportInfo(JSONObject json, int scene) throws JSONException {
        JSONObject info = AdSdkManager.getInstance().getReportInfo();
        if (json == null || info == null) {
            return;
        }
        Iterator<String> keys = info.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            json.put(key, info.opt(key));
        }
    }

    // The host's report values into a request's device part
    public static void fillDeviceInfo(android.content.Context context, JSONObject device) {
        try {
            putReportInfo(device, 0);
        } catch (JSONException ignored) {
        }
    }

    // The host's report values are read afresh for each report: none wait to be sent
    public static void flushPending() {
    }
}
