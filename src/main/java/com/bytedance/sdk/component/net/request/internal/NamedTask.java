/*
 * Runs a subclass's runTask with the current thread renamed to the task name, unless that name is
 * null or empty. The previous name is restored in a finally block, even when runTask throws.
 */
package com.bytedance.sdk.component.net.request.internal;

/**
 * A task that runs under its own thread name
 */
public abstract class NamedTask implements Runnable {
    protected final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    @Override
    public final void run() {
        Thread thread = Thread.currentThread();
        String old = thread.getName();
        if (name != null && !name.isEmpty()) {
            thread.setName(name);
        }
        try {
            runTask();
        } finally {
            thread.setName(old);
        }
    }

    public abstract void runTask();
}
