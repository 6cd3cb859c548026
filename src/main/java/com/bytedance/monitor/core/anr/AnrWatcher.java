/*
 * A daemon thread posts a numbered tick to the main looper, sleeps for the timeout, then checks
 * whether the main thread ran it. A missed tick triggers one report of the main thread's stack,
 * and reporting is armed again only once a later tick is handled. getInstance keeps one watcher
 * per process, and start launches the thread at most once.
 */
package com.bytedance.monitor.core.anr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.device.info.DebugLog;
import com.bytedance.vf.s.anr.AnrDiagnostics;
import com.bytedance.vf.s.report.EventReporter;

/**
 * Watches the main thread: a tick posted to it that isn't run within the timeout counts as an ANR,
 * reported once (with the main thread's stack) until the main thread runs again
 */
public final class AnrWatcher {
    public static final long TIMEOUT_MILLIS = 5000L;
    private static volatile AnrWatcher instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile long tick;
    private volatile long handledTick;
    private volatile boolean reported;
    private Thread thread;

    /**
     * The context is not kept.
     */
    private AnrWatcher(Context context) {
    }

    public static AnrWatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (AnrWatcher.class) {
                if (instance == null) {
                    instance = new AnrWatcher(context);
                }
            }
        }
        return instance;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new Thread(this::watch, "anr-watcher");
        thread.setDaemon(true);
        thread.start();
    }

    private void watch() {
        while (!Thread.currentThread().isInterrupted()) {
            // Each round uses a new number, so an older tick that runs late can't mark this round
            // as handled.
            final long current = ++tick;
            mainHandler.post(() -> handledTick = current);
            try {
                Thread.sleep(TIMEOUT_MILLIS);
            } catch (InterruptedException e) {
                // Interruption ends the loop, and with it the thread.
                return;
            }
            // Example: tick 3 is posted and the main thread is stuck, so handledTick is still 2
            // and a report is sent; a missed tick 4 stays silent, and once some tick matches,
            // reported clears.
            if (handledTick == current) {
                reported = false;
            } else if (!reported) {
                reported = true;
                report();
            }
        }
    }

    private void report() {
        try {
            EventReporter.getInstance().report(AnrDiagnostics.mainThreadStackJson(true));
        } catch (Throwable e) {
            DebugLog.logError(e);
        }
    }
}
