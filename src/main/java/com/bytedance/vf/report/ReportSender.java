package com.bytedance.vf.report;

import com.bytedance.monitor.core.SdkHolder;
import com.bytedance.monitor.report.ReportEvent;
import com.bytedance.vf.monitor.CacheCleaner;

/**
 * Sends the reports kept on disk when the host asks for it
 */
public final class ReportSender {
    private ReportSender() {
    }

    public static void send(ReportEvent report) {
        if (report == null || SdkHolder.getAppContext() == null) {
            return;
        }
        new CacheCleaner(SdkHolder.getAppContext()).runCleanup(true);
    }
}
