package com.bytedance.vf.s.cy.activity;

import android.content.Context;

import com.bytedance.monitor.core.AppState;
import com.bytedance.monitor.core.SdkHolder;
import com.bytedance.vf.deviceinfo.CrashReportBuilder;
import com.bytedance.vf.monitor.ExtraInfo;

/**
 * Base of the monitor's activity reports (start-up, foreground): the kind of report, the context and activity
 * tracker it reads, and who is told of the reports made.
 */
public abstract class BaseReporter {
    /** Told of each report made. */
    public interface ReportListener {
        void onReport(AppState state, CrashReportBuilder request);
    }

    protected final AppState appState;
    protected final Context context;
    protected final ActivityTracker tracker;
    protected final ReportListener listener;

    public BaseReporter(AppState appState, Context context, ActivityTracker tracker, ReportListener listener) {
        this.appState = appState;
        this.context = context;
        this.tracker = tracker;
        this.listener = listener;
    }

    /** The report's common part: the time it is made. */
    public CrashReportBuilder createRequest(CrashReportBuilder builder) {
        CrashReportBuilder req = builder != null ? builder : new CrashReportBuilder();
        req.putTime(System.currentTimeMillis());
        return req;
    }

    /** The activities' state: the tracker's activities and the running tasks. */
    public void putCommonInfo(CrashReportBuilder req) {
        if (tracker != null) {
            req.putActivityInfo(tracker);
        }
    }

    /** The user id the host gives, or empty. */
    public static String getUserId() {
        ExtraInfo config = SdkHolder.getAppConfig();
        String id = config == null ? null : config.getUserId();
        return id == null ? "" : id;
    }
}
