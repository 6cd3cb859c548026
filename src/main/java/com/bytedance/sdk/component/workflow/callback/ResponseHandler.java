package com.bytedance.sdk.component.workflow.callback;

import com.bytedance.sdk.component.workflow.runtime.ComponentCallback;

import java.util.Map;

// Told how a workflow node ended, with the values it ran on
public interface ResponseHandler {
    void onFailure(ComponentCallback node, Map<String, Object> values);

    void onSuccess(ComponentCallback node, Map<String, Object> values);
}
