package com.bytedance.sdk.component.thread;

import android.util.Log;

/**
 * Runs another thread's work under that thread's name and priority, and logs work that ends in an error
 */
public class MonitoredThread extends Thread {
    private final Thread target;

    public MonitoredThread(Thread target) {
        super(target.getThreadGroup(), target, target.getName());
        this.target = target;
        setPriority(target.getPriority());
        setDaemon(target.isDaemon());
    }

    @Override
    public void run() {
        try {
            super.run();
        } catch (RuntimeException | Error e) {
            Log.e("MonitoredThread", "thread " + target.getName() + " ended with an error", e);
            throw e;
        }
    }
}
