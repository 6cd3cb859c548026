package com.bytedance.vf.s.crash;

import android.content.Context;

import com.bytedance.monitor.core.ExceptionFilter;
import com.bytedance.monitor.core.SdkHolder;
import com.bytedance.vf.deviceinfo.CrashReportBuilder;
import com.bytedance.vf.s.report.EventReporter;

/**
 * Turns an uncaught exception into a crash report: kept on disk and sent
 */
public class CrashCallback {
    private final Context context;

    public CrashCallback(Context context) {
        this.context = context;
    }

    /** whether the host wants crash reports now */
    public boolean shouldReport(Throwable e) {
        ExceptionFilter filter = SdkHolder.getNetSettings().getExceptionFilter();
        return filter == null || !filter.shouldIgnore();
    }

    public void onCrash(long timestamp, Thread thread, Throwable e) {
        CrashReportBuilder report = CrashReportBuilder.create(timestamp, context, thread, e);
        EventReporter.getInstance().report(report.getParams());
    }
}
