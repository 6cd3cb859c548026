package app.util2;

import android.os.Handler;

import app.core.cache.AppExecutors;

/** Runs work on the main thread, now or after a delay. */
public final class MainThread2 {

    private MainThread2() {
    }

    public static Handler getMainHandler() {
        return AppExecutors.mainHandler;
    }

    public static void post2(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static void postDelayed2(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }
}
