package com.bytedance.sdk.component.adexpress.util;

import com.bytedance.sdk.component.pool.PoolConfig;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The express render's background scheduler: the SDK pool's scheduled executor (one thread).
 */
public class TaskScheduler {

    private static final ScheduledExecutorService EXECUTOR = PoolConfig.INSTANCE.getScheduledExecutor();

    public static ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return EXECUTOR.schedule(task, delay, unit);
    }

    /** Runs a task on the scheduler's thread as soon as it is free (the priority is the caller's hint). */
    public static void execute(Runnable task, int priority) {
        EXECUTOR.execute(task);
    }

    public static void schedule(Runnable task, int priority) {
        EXECUTOR.execute(task);
    }
}
