/*
 * Supplies a process-wide thread pool and one background HandlerThread. The constructor starts the
 * handler thread, so the first getInstance call creates it, and post runs tasks there one at a
 * time in order. getExecutor builds the default pool lazily. setExecutor swaps in a caller's pool
 * and hands the old pool to shutdownGracefully. That method runs a task on the new pool which
 * waits until the old pool is idle and then shuts it down.
 */
package com.bytedance.sdk.openadsdk.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.api.AdLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolManager {
    /**
     * volatile makes a pool swapped in by setExecutor visible to threads that later call
     * getExecutor.
     */
    private volatile ThreadPoolExecutor executor = null;
    private static volatile ThreadPoolManager instance;
    private final Handler handler;

    private ThreadPoolManager() {
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, 14));
        thread.start();
        // The Handler is bound to the new thread's Looper, so posted work never runs on the
        // caller's thread.
        handler = new Handler(thread.getLooper());

    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        if (executor == null) {
            // The SynchronousQueue holds no tasks, so each submit either hands off to an idle
            // thread or starts a new one, with no upper limit on the count. Idle threads exit
            // after 1000 ms, and allowCoreThreadTimeOut makes that include the 3 core threads.
            ThreadPoolExecutor threadPool = new ThreadPoolExecutor(3, Integer.MAX_VALUE,
                    1000, TimeUnit.MILLISECONDS,
                    new SynchronousQueue<Runnable>());
            threadPool.allowCoreThreadTimeOut(true);
            executor = threadPool;
        }

        return executor;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * 将任务投递到 Handler 线程执行
     * @param runnable 任务
     */
    public void post(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        try {
            // If posting throws, the error is logged rather than passed to the caller.
            handler.post(runnable);
        } catch (Throwable th) {
            AdLogger.logThrowable(th);
        }
    }

    public void setExecutor(ThreadPoolExecutor executor) {
        // A null argument is ignored, so the current pool stays in place.
        if (executor != null) {
            // Only a pool that already exists is retired. The first call just stores the new one.
            if (this.executor != null) {
                AdLogger.logMessage(
                        StringDecoder.decode(new byte[]{}, 29),
                        StringDecoder.decode(new byte[]{}, 233));
                shutdownGracefully(executor, this.executor);
            }
            this.executor = executor;
        }
    }

    /**
     * destroyService is the new pool that runs the waiting task. executor is the old pool being
     * retired.
     */
    private void shutdownGracefully(final ExecutorService destroyService, final ThreadPoolExecutor executor) {
        destroyService.execute(new Runnable() {
            @Override
            public void run() {
                if (executor != null) {
                    try {
                        // A 1 ms keep-alive plus core timeout lets idle threads in the old pool
                        // exit almost at once.
                        executor.setKeepAliveTime(1, TimeUnit.MILLISECONDS);//核心线程等待
                        executor.allowCoreThreadTimeOut(true);//核心线程超时退出
                        // Polls every 100 ms and ignores interrupts. It stops once the old pool's
                        // queue is empty and no task is active.
                        do {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                            }
                        } while (executor.getQueue().size() > 0 || executor.getActiveCount() != 0);
                        // shutdown lets running work finish but rejects new tasks. Any error here
                        // is swallowed.
                        executor.shutdown();
                    } catch (Throwable e) {
                    }
                }
            }

        });
    }


}
