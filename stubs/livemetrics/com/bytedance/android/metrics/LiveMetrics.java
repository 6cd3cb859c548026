// Stand-in for the live SDK's metrics library: one event's values and the device values, without empty ones
package com.bytedance.android.metrics;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LiveMetrics {
    private LiveMetrics() {
    }

    public static JSONObject filterParam(Map<String, Object> event, Map<String, String> device) {
        JSONObject json = new JSONObject();
        try {
            if (device != null) {
                for (Map.Entry<String, String> e : device.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null && !e.getValue().isEmpty()) {
                        json.put(e.getKey(), e.getValue());
                    }
                }
            }
            if (event != null) {
                for (Map.Entry<String, Object> e : event.entrySet()) {
                    if (e.getValue() != null && !"".equals(e.getValue())) {
                        json.put(e.getKey(), e.getValue());
                    }
                }
            }
        } catch (JSONException ignored) {
        }
        return json;
    }
}
