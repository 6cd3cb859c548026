package com.bytedance.sdk.component.event.api.processor;

import com.bytedance.sdk.component.ei.dispatch.ReportInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * Uploads a batch of events, or one JSON body, and tells how the server answered.
 */
public interface ResponseProcessor<T> {
    ReportInfo sendBatch(List<T> events);

    ReportInfo send(JSONObject event);
}
