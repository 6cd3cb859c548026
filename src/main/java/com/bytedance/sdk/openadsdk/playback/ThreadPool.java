package com.bytedance.sdk.openadsdk.playback;

import android.os.Looper;

import app.core.cache.AppExecutors;

import com.bytedance.sdk.component.pool.TaskExecutor;

// Where the SDK runs its work: background tasks on the shared pool, UI work on the main thread
public class ThreadPool {
    public static void execute(Runnable task) {
        TaskExecutor.execute(task);
    }

    // UI work through the first commit's run-now-or-post on the main thread
    public static void post(Runnable task) {
        AppExecutors.runOnMainThread(task);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isAvailable() {
        return TaskExecutor.isAvailable();
    }
}
