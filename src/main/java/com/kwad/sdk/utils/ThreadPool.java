package com.kwad.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's background threads.
 */
public final class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    private ThreadPool() {
    }

    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }

    public static void schedule(Runnable r, long delay, TimeUnit unit) {
        SCHEDULER.schedule(r, delay, unit);
    }
}
