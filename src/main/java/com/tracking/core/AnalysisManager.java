package com.tracking.core;

import O0000.ooOoo0O0.event.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

/** Reports an event with its values to the app's analytics fan-out (values are sent as text). */
public final class AnalysisManager {

    private AnalysisManager() {
    }

    public static void trackEvent(String event, HashMap<String, Object> values) {
        HashMap<String, String> params = new HashMap<>();
        if (values != null) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        AnalyticsManager.getInstance().event(event, params);
    }
}
