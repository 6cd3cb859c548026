/*
 * Runs the task at once on the main thread; otherwise it hands it to MainThread2.post2.
 */
package app.util2;

import android.os.Looper;

public class TaskRunner {
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainThread2.post2(runnable);
        }
    }
}
