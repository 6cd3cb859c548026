package com.bytedance.sdk.component.pool;

import java.util.concurrent.Callable;

// A task's result to come, with the priority its runnable is queued at and its kind
public class ei<V> extends PoolFutureTask<V> {
    private final int priority;

    public ei(Callable<V> callable, int priority, int type) {
        super(callable, priority, type);
        this.priority = priority;
    }

    public int vf() {
        return priority;
    }

}
