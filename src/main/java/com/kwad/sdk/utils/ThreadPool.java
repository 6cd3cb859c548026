/*
 * Sends the SDK's background work to two shared executors owned elsewhere: plain tasks run at
 * once, and delayed tasks are scheduled.
 */
package com.kwad.sdk.utils;

import app.core.cache.AppExecutors;
import com.bytedance.sdk.component.pool.PoolConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's background threads: the app's cached pool and the SDK pool's scheduled executor.
 */
public final class ThreadPool {
    /**
     * Both executors are fetched once, when this class is first initialized.
     */
    private static final ExecutorService EXECUTOR = AppExecutors.executor;
    private static final ScheduledExecutorService SCHEDULER = PoolConfig.INSTANCE.getScheduledExecutor();

    private ThreadPool() {
    }

    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }

    /**
     * The returned future is dropped, so a scheduled task can't be cancelled here, and an
     * exception it throws is only kept in that future.
     */
    public static void schedule(Runnable r, long delay, TimeUnit unit) {
        SCHEDULER.schedule(r, delay, unit);
    }
}
