package com.bytedance.sdk.component.pool;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

// Makes the pool's executors that run outside the managed pools
public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static ScheduledExecutorService newScheduledExecutor(int coreSize, ThreadFactory factory) {
        return Executors.newScheduledThreadPool(coreSize, factory);
    }
}
