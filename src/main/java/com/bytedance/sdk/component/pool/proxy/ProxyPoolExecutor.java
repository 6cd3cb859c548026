/*
 * A ThreadPoolExecutor with two constructors: one fills in RejectedPolicy.DEFAULT as the rejection
 * handler, the other takes any handler. With the default, a task the pool can't accept runs on the
 * submitting thread while the pool is up. After shutdown, the rejection throws
 * RejectedExecutionException.
 */
package com.bytedance.sdk.component.pool.proxy;

import com.bytedance.sdk.component.pool.core.RejectedPolicy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Base of the SDK's pools: a ThreadPoolExecutor whose rejections follow {@link RejectedPolicy#DEFAULT}
 */
public class ProxyPoolExecutor extends ThreadPoolExecutor {
    public static final RejectedExecutionHandler DEFAULT_HANDLER = RejectedPolicy.DEFAULT;

    public ProxyPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                             BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        // Passing the shared enum constant means every pool built this way uses one handler that
        // has no fields.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, DEFAULT_HANDLER);
    }

    public ProxyPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                             BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
                             RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }
}
