/*
 * Wraps the runnable in a NamedRunnable carrying this task's name and hands it to the shared
 * TaskExecutor, either at once or after the set delay; setDelay returns this so it can be chained
 * before submit.
 */
package com.bytedance.sdk.openadsdk.core.executor;

import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.component.pool.TaskExecutor;

// A named background task, run at once or after a delay in seconds
public class TimedTask {
    private final String name;
    private int delaySeconds;

    public TimedTask(String name) {
        this.name = name;
    }

    public TimedTask setDelay(int seconds) {
        // Negative delays clamp to 0, so setDelay(-5) runs the task at once.
        this.delaySeconds = Math.max(seconds, 0);
        return this;
    }

    public void submit(final Runnable task) {
        final NamedRunnable named = new NamedRunnable(name) {
            @Override
            public void run() {
                task.run();
            }
        };
        if (delaySeconds <= 0) {
            TaskExecutor.execute(named);
            return;
        }
        // The main-thread handler only waits out the delay; the work itself still runs on the
        // executor, e.g. 3 seconds becomes a 3000 ms post.
        MainThreadHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TaskExecutor.execute(named);
            }
        }, delaySeconds * 1000L);
    }
}
