package com.bytedance.sdk.openadsdk.playback;

import android.os.Looper;

import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.MainThreadHandler;

// Where the SDK runs its work: background tasks on the shared pool, UI work on the main thread
public class ThreadPool {
    public static void execute(Runnable task) {
        TaskExecutor.execute(task);
    }

    public static void post(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            MainThreadHandler.getHandler().post(task);
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isAvailable() {
        return TaskExecutor.isAvailable();
    }
}
