/*
 * Adds to Executor the lifecycle, submit, statistics and tuning methods that ThreadPoolExecutor
 * exposes, so a pool that runs its own workers can be driven through the same controls. Every
 * method is abstract; an implementation has to supply each one, including the getters and setters
 * for keep-alive, pool sizes, queue, thread factory and rejection handler.
 */
package com.bytedance.sdk.component.pool;

import java.util.concurrent.BlockingQueue;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A pool with the controls of a ThreadPoolExecutor, for pools that manage their own workers
 */
public interface ManagedExecutor extends Executor {
    boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException;

    boolean isShutdown();

    boolean isTerminated();

    void shutdown();

    List<Runnable> shutdownNow();

    Future<?> submit(Runnable task);

    <T> Future<T> submit(Runnable task, T result);

    <T> Future<T> submit(Callable<T> task);

    void allowCoreThreadTimeOut(boolean value);

    boolean allowsCoreThreadTimeOut();

    /**
     * Because it is declared here, an implementing class must make finalize public, which also
     * widens and overrides Object's protected finalize.
     */
    void finalize();

    int getActiveCount();

    int getCorePoolSize();

    long getCompletedTaskCount();

    long getKeepAliveTime(TimeUnit unit);

    int getLargestPoolSize();

    int getMaximumPoolSize();

    int getPoolSize();

    BlockingQueue<Runnable> getQueue();

    RejectedExecutionHandler getRejectedExecutionHandler();

    long getTaskCount();

    ThreadFactory getThreadFactory();

    boolean isTerminating();

    void purge();

    boolean remove(Runnable runnable);

    void setKeepAliveTime(long time, TimeUnit unit);

    void setMaximumPoolSize(int maximumPoolSize);

    void setRejectedExecutionHandler(RejectedExecutionHandler handler);

    void setThreadFactory(ThreadFactory threadFactory);

    int prestartAllCoreThreads();

    boolean prestartCoreThread();
}
