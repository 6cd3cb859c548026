// Stand-in for the live SDK's metrics library: the values of one live-room entry event
package com.bytedance.android.metrics;

import java.util.LinkedHashMap;
import java.util.Map;

public class LiveMetricsBuilder {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public LiveMetricsBuilder roomId(long roomId) {
        params.put("room_id", roomId);
        return this;
    }

    public LiveMetricsBuilder anchorId(String anchorId) {
        params.put("anchor_id", anchorId);
        return this;
    }

    public LiveMetricsBuilder requestId(String requestId) {
        params.put("request_id", requestId);
        return this;
    }

    public LiveMetricsBuilder enterFromMerge(EnterFromMerge from) {
        params.put("enter_from_merge", from == null ? null : from.name().toLowerCase());
        return this;
    }

    public LiveMetricsBuilder enterMethod(EnterMethod method) {
        params.put("enter_method", method == null ? null : method.name().toLowerCase());
        return this;
    }

    public LiveMetricsBuilder actionType(ActionType type) {
        params.put("action_type", type == null ? null : type.name().toLowerCase());
        return this;
    }

    public LiveMetricsBuilder duration(long duration) {
        params.put("duration", duration);
        return this;
    }

    public Map<String, Object> build() {
        return new LinkedHashMap<>(params);
    }
}
