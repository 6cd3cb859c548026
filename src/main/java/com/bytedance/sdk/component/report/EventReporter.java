package com.bytedance.sdk.component.report;

import org.json.JSONObject;

/**
 * Service (looked up through AutoService) that reports an SDK event with its data, and the error if one
 */
public interface EventReporter {
    void report(String event, JSONObject data);

    void report(String event, JSONObject data, Throwable error);
}
