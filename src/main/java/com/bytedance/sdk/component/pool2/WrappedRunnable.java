package com.bytedance.sdk.component.pool2;

import com.bytedance.sdk.component.thread.TrackedRunnable;

/**
 * A task the cached pool handed over to the custom pool; it doesn't count against the running tasks
 */
public class WrappedRunnable extends TrackedRunnable {
    public WrappedRunnable(Runnable command) {
        super(command);
        setCountable(false);
    }
}
