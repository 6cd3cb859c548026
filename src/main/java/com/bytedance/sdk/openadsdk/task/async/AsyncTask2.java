package com.bytedance.sdk.openadsdk.task.async;

import com.bytedance.sdk.openadsdk.core.tt.request.RequestResult;

// One report to send: builds its request when the reporter's queue gets to it
public abstract class AsyncTask2 {
    public abstract RequestResult call() throws Exception;
}
