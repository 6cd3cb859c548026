/*
 * Holds a shared main-thread Handler and a process-wide thread pool. The pool's afterExecute turns
 * a failed task into an unchecked exception on the worker thread. runOnMainThread runs work inline
 * when the caller is already on the main looper's thread and posts it otherwise.
 */
package app.core.cache;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppExecutors {
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * With no core threads and a SynchronousQueue, each submission goes straight to an idle thread
     * or to a new one. Threads idle for 60 seconds are reclaimed, so the pool can grow under load
     * without a fixed cap.
     */
    public static ExecutorService executor = new CheckedThreadPoolExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS, new SynchronousQueue<>());

    public static class CheckedThreadPoolExecutor extends ThreadPoolExecutor {
        public CheckedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        // Rethrows failures of finished tasks, including those wrapped in a Future.
        @Override
        public void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            // submit() wraps work in a Future that captures exceptions, so t arrives null. Calling
            // get() on the finished Future recovers the cause from the ExecutionException. A
            // cancelled task is ignored.
            if (t == null && r instanceof Future) {
                if (((Future) r).isDone()) {
                    try {
                        ((Future) r).get();
                    } catch (ExecutionException e) {
                        t = e.getCause();
                    } catch (InterruptedException | CancellationException ignored) {
                    }
                }
            }
            if (t != null) {
                throw new RuntimeException(t);
            }
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            // A zero delay queues the runnable behind messages already pending on the main looper
            // instead of running it at once.
            mainHandler.postDelayed(runnable, 0);
        }
    }
}
