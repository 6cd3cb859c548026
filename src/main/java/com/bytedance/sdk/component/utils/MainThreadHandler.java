/*
 * Gives static access to three handlers: the main handler comes from AppExecutors.mainHandler, the
 * worker handler from HandlerManager, and a HandlerThread named tt_worker is created and started
 * once, on first request. The singleton instance is only needed for postDelayed.
 */
package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.sdk.component.handler.HandlerManager;

import app.core.cache.AppExecutors;

// The SDK's handlers: one on the main looper, the handler manager's worker, and a thread of its own for timed loads
public class MainThreadHandler {
    private static final MainThreadHandler INSTANCE = new MainThreadHandler();
    /**
     * volatile so the unlocked first check sees a thread that is fully built and started.
     */
    private static volatile HandlerThread workerThread;

    public static MainThreadHandler getInstance() {
        return INSTANCE;
    }

    public static Handler getHandler() {
        return getMainHandler();
    }

    public static Handler getMainHandler() {
        return AppExecutors.mainHandler;
    }

    public static HandlerThread getHandlerThread() {
        if (workerThread == null) {
            synchronized (MainThreadHandler.class) {
                if (workerThread == null) {
                    HandlerThread thread = new HandlerThread("tt_worker");
                    thread.start();
                    // The field is set only after start, so no caller can get a thread that hasn't
                    // been started.
                    workerThread = thread;
                }
            }
        }
        return workerThread;
    }

    public static Handler getWorkerHandler() {
        return HandlerManager.getInstance().getWorkHandler();
    }

    public void postDelayed(Runnable task, int delayMillis) {
        // The task runs on the main thread after delayMillis milliseconds.
        getMainHandler().postDelayed(task, delayMillis);
    }
}
