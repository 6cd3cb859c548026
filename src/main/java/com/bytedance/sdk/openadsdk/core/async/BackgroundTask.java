/*
 * Wraps a Runnable in a NamedRunnable carrying this task's name and priority, then submits it to
 * TaskExecutor at that same priority.
 */
package com.bytedance.sdk.openadsdk.core.async;

import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;

// A named job for the SDK's pool, run at the priority set
public class BackgroundTask {
    private final String name;
    /**
     * 5 is used until setPriority changes it; setPriority returns this, so it can be chained
     * before execute.
     */
    private int priority = 5;

    public BackgroundTask(String name) {
        this.name = name;
    }

    public BackgroundTask setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public void execute(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        TaskExecutor.execute(new NamedRunnable(name, priority) {
            @Override
            public void run() {
                runnable.run();
            }
        }, priority);
    }
}
