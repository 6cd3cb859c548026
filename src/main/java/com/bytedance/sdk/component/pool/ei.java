package com.bytedance.sdk.component.pool;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

// A task's result to come, with the priority its runnable is queued at and its kind
public class ei<V> extends FutureTask<V> {
    private final int priority;
    private final int type;

    public ei(Callable<V> callable, int priority, int type) {
        super(callable);
        this.priority = priority;
        this.type = type;
    }

    public int vf() {
        return priority;
    }

}
