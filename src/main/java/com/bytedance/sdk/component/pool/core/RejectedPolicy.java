package com.bytedance.sdk.component.pool.core;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * What the SDK's pools do with a task they can't take: run it on the caller's thread while the pool is up
 */
public enum RejectedPolicy implements RejectedExecutionHandler {
    DEFAULT;

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        if (executor.isShutdown()) {
            throw new RejectedExecutionException("pool is shut down");
        }
        r.run();
    }
}
