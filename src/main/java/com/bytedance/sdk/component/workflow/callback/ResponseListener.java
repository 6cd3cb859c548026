package com.bytedance.sdk.component.workflow.callback;

import com.bytedance.sdk.component.workflow.runtime.ComponentCallback;

// Told when a workflow run is ready to start, so it can add its handlers
public interface ResponseListener {
    void onReady(ComponentCallback callback);
}
