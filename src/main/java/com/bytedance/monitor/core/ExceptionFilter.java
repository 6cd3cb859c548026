package com.bytedance.monitor.core;

/**
 * The host's say on uncaught exceptions: whether it takes one on, and whether reports are ignored for now
 */
public interface ExceptionFilter {
    boolean handleException(Throwable throwable, Thread thread);

    boolean shouldIgnore();
}
