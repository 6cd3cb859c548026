package com.bytedance.sdk.component.pool;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

// A pool task whose result is waited for; its priority and kind are scheduling hints this pool, which runs tasks as
// they come, doesn't need
public class PoolFutureTask<V> extends FutureTask<V> {
    public PoolFutureTask(Callable<V> callable, int priority, int kind) {
        super(callable);
    }
}
