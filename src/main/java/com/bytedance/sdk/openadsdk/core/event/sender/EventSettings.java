package com.bytedance.sdk.openadsdk.core.event.sender;

import com.bytedance.sdk.openadsdk.task.async.AsyncTask2;

// Where the reporters hand a report: sent with its tag, at once or when the sender's queue gets to it
public interface EventSettings {
    void send(AsyncTask2 task, String tag, boolean sync);

    default void submitTask(AsyncTask2 task, String tag, boolean sync) {
        send(task, tag, sync);
    }

    default void report(AsyncTask2 task, String tag, boolean sync) {
        send(task, tag, sync);
    }
}
