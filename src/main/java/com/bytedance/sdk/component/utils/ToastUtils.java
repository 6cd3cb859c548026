/*
 * Builds toasts on the application context. The show overloads post both the building and the
 * showing to the main thread through AppExecutors, and they ignore a null context.
 */
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.widget.Toast;

import app.core.cache.AppExecutors;

/**
 * Shows short messages as toasts, from any thread
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    /**
     * Doesn't show the toast or switch threads. The show overloads call it inside their
     * main-thread task.
     */
    public static Toast makeToast(Context context, String message, int duration, int gravity, int xOffset,
                                  int yOffset) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        toast.setGravity(gravity, xOffset, yOffset);
        return toast;
    }

    public static void show(Context context, String message, int duration) {
        if (context == null) {
            return;
        }
        // The toast is made inside the task, not before it, so its creation also runs on the main
        // thread.
        runOnMain(() -> Toast.makeText(context.getApplicationContext(), message, duration).show());
    }

    public static void show(Context context, String message, int duration, int gravity, int xOffset, int yOffset) {
        if (context == null) {
            return;
        }
        runOnMain(() -> makeToast(context, message, duration, gravity, xOffset, yOffset).show());
    }

    private static void runOnMain(Runnable action) {
        AppExecutors.runOnMainThread(action);
    }
}
