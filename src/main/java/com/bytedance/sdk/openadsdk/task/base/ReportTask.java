package com.bytedance.sdk.openadsdk.task.base;

import com.bytedance.sdk.openadsdk.core.report.event.ReportEvent;

// A report to be made off the caller's thread: builds its event when the queue runs it
public abstract class ReportTask {
    public abstract ReportEvent createEvent() throws Exception;
}
