package com.bytedance.monitor.report;

/**
 * A request from the host to send what the monitor holds on disk
 */
public interface ReportEvent {
}
