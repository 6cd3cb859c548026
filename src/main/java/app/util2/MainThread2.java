package app.util2;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread, now or after a delay. */
public final class MainThread2 {

    private static volatile Handler mainHandler;

    private MainThread2() {
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (MainThread2.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static void post2(Runnable runnable) {
        getMainHandler().post(runnable);
    }

    public static void postDelayed2(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }
}
