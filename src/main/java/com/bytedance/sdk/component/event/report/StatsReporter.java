/*
 * Adds an amount to a counter the caller owns, but only when the SdkContext's ReportConfig has
 * stats enabled. This class keeps no state of its own.
 */
package com.bytedance.sdk.component.event.report;

import com.bytedance.sdk.component.event.api.ReportConfig;
import com.bytedance.sdk.component.event.api.SdkContext;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the pipeline's own statistics when the session's report config asks for them.
 */
public class StatsReporter {

    private static boolean enabled(SdkContext context) {
        // A null context, or one with no report config, counts as disabled.
        if (context == null) {
            return false;
        }
        ReportConfig config = context.getReportConfig();
        return config != null && config.isStatsEnabled();
    }

    public static void report(AtomicLong counter, long amount, SdkContext context) {
        // A null counter is skipped. addAndGet is atomic, so reports from several threads don't
        // lose updates.
        if (counter != null && enabled(context)) {
            counter.addAndGet(amount);
        }
    }
}
