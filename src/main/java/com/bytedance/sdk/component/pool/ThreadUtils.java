/*
 * Static helpers that find the JVM's top thread group by reflection, count live threads and retire
 * executors. To retire an executor, it is first set so every idle thread can time out. A
 * caller-supplied executor then runs the leftover queued tasks until no thread is active, and only
 * then shuts the pool down. Errors are swallowed.
 */
package com.bytedance.sdk.component.pool;

import com.text.codec.runtime.StringDecoder;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadUtils {
    public static ThreadGroup rootThreadGroup() {
        try {
            // Reads a private static field of ThreadGroup by reflection, so the object passed to
            // get is ignored. Any failure returns null.
            Field declaredField = ThreadGroup.class.getDeclaredField(StringDecoder.decode(new byte[]{}, 74));
            declaredField.setAccessible(true);
            return (ThreadGroup)declaredField.get(ThreadGroup.class);
        } catch (Exception ex) {
            logError(ex);
            return null;
        }
    }

    public static void shutdownExecutor(ThreadPoolExecutor executor) {
        drainAndShutdown(executor);
    }

    private static void logError(Throwable ex) {
        String.valueOf(ex.getMessage());
    }

    public static int activeThreadCount() {
        ThreadGroup rootGroup = rootThreadGroup();
        if (rootGroup == null) {
            return 0;
        } else {
            int totalThreads = rootGroup.activeCount();
            // The array has 1.5 times the estimate, for example 15 slots for 10 threads. The
            // result is the number actually enumerated, or the estimate if enumerate throws.
            int totalThreadsList = totalThreads / 2 + totalThreads;

            try {
                totalThreads = rootGroup.enumerate(new Thread[totalThreadsList]);
            } catch (Throwable ignored) {

            }

            return totalThreads;
        }
    }

    private static void drainAndShutdown(ThreadPoolExecutor executor) {
        try {
            executor.setKeepAliveTime(1L, TimeUnit.MILLISECONDS);
            executor.allowCoreThreadTimeOut(true);
        } catch (Exception ex) {
            logError(ex);
        }

        boolean ready = false;
        BlockingQueue<Runnable> taskQueue = executor.getQueue();

        // 反复执行队列中剩余任务，直到没有活动线程
        while(!ready) {

            try {
                if (taskQueue != null && taskQueue.size() > 0) {
                    while(true) {
                        // Tasks are taken without waiting and run on the calling thread, so
                        // leftover tasks run in queue order outside the pool.
                        Runnable r = taskQueue.poll(0L, TimeUnit.MILLISECONDS);
                        if (r == null) {
                            break;
                        }

                        r.run();
                    }
                }

                // The loop ends only when no thread is active. Until then it drains again every
                // second, and exceptions from tasks or from sleep are ignored so the loop keeps
                // going.
                if (executor.getActiveCount() == 0) {
                    ready = true;
                    break;
                }

                Thread.sleep(1000L);
            } catch (Exception ignored) {

            }
        }

        executor.shutdown();
    }

    /**
     * The old executor is first set to time out, so its idle threads exit at once. The draining
     * task then occupies one of the service's threads for as long as the old pool stays busy.
     */
    public static void shutdownAsync(ExecutorService service, final ThreadPoolExecutor executor) {
        if(executor!=null) {
            try {
                executor.allowCoreThreadTimeOut(true);
                executor.setKeepAliveTime(2L, TimeUnit.MILLISECONDS);
            } catch (Exception ex) {
                logError(ex);
            }

            service.execute(new Runnable() {
                @Override
                public void run() {
                    shutdownExecutor(executor);
                }
            });
        }
    }
}
