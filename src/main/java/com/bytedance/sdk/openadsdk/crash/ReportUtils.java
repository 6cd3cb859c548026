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
}
