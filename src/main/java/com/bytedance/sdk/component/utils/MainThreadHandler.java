package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

// The SDK's handlers: one on the main looper, one on a worker thread of its own
public class MainThreadHandler {
    private static final MainThreadHandler INSTANCE = new MainThreadHandler();
    private static volatile Handler mainHandler;
    private static volatile HandlerThread workerThread;
    private static volatile Handler workerHandler;

    public static MainThreadHandler getInstance() {
        return INSTANCE;
    }

    public static Handler getHandler() {
        return getMainHandler();
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (MainThreadHandler.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static HandlerThread getHandlerThread() {
        if (workerThread == null) {
            synchronized (MainThreadHandler.class) {
                if (workerThread == null) {
                    HandlerThread thread = new HandlerThread("tt_worker");
                    thread.start();
                    workerThread = thread;
                }
            }
        }
        return workerThread;
    }

    public static Handler getWorkerHandler() {
        if (workerHandler == null) {
            synchronized (MainThreadHandler.class) {
                if (workerHandler == null) {
                    workerHandler = new Handler(getHandlerThread().getLooper());
                }
            }
        }
        return workerHandler;
    }

    public void postDelayed(Runnable task, int delayMillis) {
        getMainHandler().postDelayed(task, delayMillis);
    }
}
