package com.bytedance.sdk.component.service;

import org.json.JSONObject;

// Reports a component's error event with its data
public interface EventReporter {
    void report(String event, JSONObject data, Throwable error);
}
