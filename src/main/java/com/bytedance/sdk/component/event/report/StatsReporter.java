package com.bytedance.sdk.component.event.report;

public interface StatsReporter {
}
