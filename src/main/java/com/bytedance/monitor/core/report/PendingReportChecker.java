package com.bytedance.monitor.core.report;

import android.content.Context;

import com.bytedance.vf.monitor.CacheCleaner;

/**
 * At start-up, sends the reports an earlier run left on disk and clears out stale ones
 */
public final class PendingReportChecker {
    private PendingReportChecker() {
    }

    public static void check(Context context) {
        new CacheCleaner(context).runCleanup(true);
    }
}
