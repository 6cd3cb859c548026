package com.bytedance.sdk.component.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Entry to the SDK's pools: runs tasks on the pool {@link PoolConfig} picks, while the pools are active
 */
public final class TaskExecutor {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /** the most core threads the custom pool grows to */
    public static final int maxThreads = Math.max(CPU_COUNT * 2, 8);

    private static volatile boolean active = true;
    private static volatile boolean growable = true;

    private TaskExecutor() {
    }

    public static boolean isAvailable() {
        return active;
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    public static boolean isGrowable() {
        return growable;
    }

    public static void setGrowable(boolean isGrowable) {
        growable = isGrowable;
    }

    /**
     * @return the pools' state for reports: whether tasks are taken, and whether the custom pool may grow
     */
    public static String getPoolState() {
        return "active=" + active + ",growable=" + growable;
    }

    public static ExecutorService getExecutor() {
        return PoolConfig.INSTANCE.getExecutor();
    }

    public static void execute(Runnable task) {
        if (task != null && active) {
            getExecutor().execute(task);
        }
    }

    // The priority is a scheduling hint; this pool runs its tasks as they come
    public static void execute(Runnable task, int priority) {
        execute(task);
    }

    public static Future<?> submit(Runnable task) {
        if (task == null || !active) {
            return null;
        }
        return getExecutor().submit(task);
    }
}
