/*
 * Keeps a registry of executors held through weak references. It picks idle executors for reuse
 * and trims idle threads by briefly collapsing an executor's keep-alive. obtainExecutor and
 * trimExecutor both filter the registry through findIdleExecutors, then schedule a report 100 ms
 * later on PoolConfig's shared scheduler. The report walks every idle executor and resets its
 * keep-alive too. Registry access is synchronized on the instance, and executors in the middle of
 * a reset are tracked in a concurrent set.
 */
package com.bytedance.sdk.component.pool;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.pool.proxy.FallbackExecutor;
import com.bytedance.sdk.component.pool.thread.NamedBlockingQueue;
import com.bytedance.sdk.component.thread.ThreadFactoryWrapper;
import com.bytedance.sdk.component.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {


    /*
     * =======================
     * 单例
     * =======================
     */
    public static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    /*
     * =======================
     * 注册中心
     * =======================
     */
    private final List<WeakReference<ThreadPoolExecutor>> executors = new ArrayList<>();
    /**
     * Holds the executors whose keep-alive is currently lowered. Checking membership stops a
     * second reset from saving the lowered 1 ns value as the one to restore.
     */
    private final Set<ThreadPoolExecutor> resetting = Collections.newSetFromMap(new ConcurrentHashMap<ThreadPoolExecutor, Boolean>());

    /*
     * =======================
     * 运行状态
     * =======================
     */

    public interface Monitor {
    }

    private Monitor monitor;
    public interface Tracker {
    }
    private Tracker tracker;

    /*
     * =======================
     * 构造
     * =======================
     */
    private ThreadPoolManager() {
        // Calling getScheduler here builds PoolConfig's scheduled executor when the singleton is
        // created; the scheduled task itself does nothing.
        getScheduler().schedule(new Runnable() {
            @Override
            public void run() {
                // 空任务
            }
        }, 1, TimeUnit.MINUTES);
    }

    private void reportPools() {
        // Only idle executors with empty queues are reported. If there are none, nothing happens.
        List<ThreadPoolExecutor> executors = findIdleExecutors(null,false, false);

        if (executors == null || executors.size() == 0) {
            return;
        }

        if (monitor != null) {
            ThreadUtils.activeThreadCount();
        }

        Map<String, Integer> executorSize = new HashMap<>();

        for (ThreadPoolExecutor executor: executors) {
            if (executor == null) continue;
            ThreadFactory threadFactory = executor.getThreadFactory();
            if (threadFactory instanceof NamedThreadFactory) {
                String namePrefix = ((NamedThreadFactory) threadFactory).namePrefix;
                // Each key is the factory's name prefix, a separator and the executor's hash code,
                // so two pools sharing a prefix still get separate entries.
                executorSize.put(namePrefix + StringDecoder.decode(new byte[]{}, 68) + executor.hashCode(), executor.getPoolSize());
            } else if (threadFactory instanceof ThreadFactoryWrapper) {
                executorSize.put(((ThreadFactoryWrapper) threadFactory).getDelegateName() + StringDecoder.decode(new byte[]{}, 149) + executor.hashCode(), executor.getPoolSize());
            } else {
                executorSize.put(threadFactory.getClass().getName() + StringDecoder.decode(new byte[]{}, 215) + executor.hashCode(), executor.getPoolSize());
            }

            // Every idle executor a report sees gets its keep-alive reset, so a report also trims
            // idle threads.
            resetKeepAlive(executor);
        }

        if (monitor != null) {
            ThreadUtils.activeThreadCount();
        }
    }

    private ScheduledExecutorService getScheduler() {
        return PoolConfig.INSTANCE.getScheduledExecutor();
    }

    public static void report(ThreadPoolManager main) {
        main.reportPools();
    }

    /**
     * Removes every entry that refers to this exact executor, compared by identity. Entries whose
     * executor has been garbage-collected stay in the list, and findIdleExecutors skips them.
     */
    public synchronized void unregister(FallbackExecutor executor) {
        Iterator<WeakReference<ThreadPoolExecutor>> iterator = executors.iterator();
        while (iterator.hasNext()) {
            WeakReference<ThreadPoolExecutor> weakRef = iterator.next();
            ThreadPoolExecutor exec = weakRef.get();
            if (exec == executor) {
                iterator.remove();
            }
        }
    }

    public synchronized void register(FallbackExecutor executor) {
        // Unregistering first keeps at most one entry per executor, so registering twice is
        // harmless. The nested call does not block because Java monitors are reentrant.
        unregister(executor);
        executors.add(new WeakReference<ThreadPoolExecutor>(executor));
    }

    /**
     * A NamedBlockingQueue reports its own name; any other queue is identified by its class name.
     */
    public String getQueueName(BlockingQueue queue){
        if(queue instanceof NamedBlockingQueue){
            return ((NamedBlockingQueue) queue).getName();
        }
        return queue.getClass().getName();
    }

    public ThreadPoolExecutor obtainExecutor(String namePrefix, String queueName) {
        // Any non-null queueName excludes priority-queue executors; the name's text is never
        // compared. The result is the executor with the most idle threads, or null if none
        // qualifies. A report is scheduled either way.
        List<ThreadPoolExecutor> threads = findIdleExecutors(queueName, false, true);
        countBlockedThreads(threads, namePrefix);

        ThreadPoolExecutor curr = null;
        if (threads.size() > 0) {
            curr = threads.get(0);
        }

        scheduleReport();

        return curr;
    }

    /**
     * An executor qualifies only if it is not shutting down, its queue is empty, it has an idle
     * thread, and, when type is non-null, it is not backed by a priority queue. With debug set,
     * the loop stops at the first match and nothing is sorted. With skipBusy set, the result is
     * ordered by idle thread count, highest first.
     */
    private synchronized List<ThreadPoolExecutor> findIdleExecutors(String type, boolean debug, boolean skipBusy) {
        List<ThreadPoolExecutor> ret = new ArrayList<>();

        for (WeakReference<ThreadPoolExecutor> item: executors) {
            if (item == null) continue;
            ThreadPoolExecutor curr = item.get();
            if (curr == null) {
                continue;
            }

            BlockingQueue<Runnable> q = curr.getQueue();
            boolean isPriority = false;
            // A NamedBlockingQueue wraps another queue, so the wrapped queue decides whether this
            // executor counts as priority-backed.
            if (q instanceof NamedBlockingQueue) {
                isPriority = ((NamedBlockingQueue) q).getDelegate() instanceof PriorityBlockingQueue;
            } else {
                isPriority = q instanceof PriorityBlockingQueue;
            }

            if (curr.isShutdown() || curr.isTerminated() || curr.isTerminating()) {
                continue;
            }

            if (!curr.getQueue().isEmpty()) {
                continue;
            }
            // 指定了 type 时跳过使用优先级队列的线程池
            if (type != null && isPriority) {
                continue;
            }

            // A pool with no threads gives 0 >= 0 here and is skipped. So an executor whose
            // threads have all timed out is never returned.
            if (curr.getActiveCount() >= curr.getPoolSize()) {
                continue;
            }

            ret.add(curr);
            if (debug) {
                break;
            }
        }

        if (skipBusy && !debug) {
            try {
                // 空闲线程多的排在前面
                Collections.sort(ret, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareIdle((ThreadPoolExecutor)o1, (ThreadPoolExecutor)o2);
                    }

                    // Idle means pool size minus active count. For example, pools with 3 and 1
                    // idle threads compare as -1, so the 3 comes first. Equal counts return 0 and
                    // keep registry order, because Collections.sort is stable.
                    public int compareIdle(ThreadPoolExecutor first, ThreadPoolExecutor second) {
                        int firstIdle = first.getPoolSize() - first.getActiveCount();
                        int secondIdle = second.getPoolSize() - second.getActiveCount();
                        if(secondIdle > firstIdle) {
                            return 1;
                        } else {
                            return firstIdle > secondIdle?-1:0;
                        }
                    }
                });
            } catch (Exception ex) {
                // The pools are live and their counts can change during the sort. So a sort
                // exception is only logged, and the list is returned in whatever order it has
                // reached.
                LogUtils.logThrowable(ex);
            }
        }

        ret.size();
        executors.size();

        return ret;
    }

    public void scheduleReport() {
        // Nothing is scheduled while monitoring is off. Every call schedules its own report, so
        // frequent calls produce several reports.
        if (PoolConfig.INSTANCE.isMonitorEnabled()) {
            getScheduler().schedule(new Runnable() {
                @Override
                public void run() {
                    ThreadPoolManager.report(ThreadPoolManager.this);
                }
            }, 100, TimeUnit.MILLISECONDS);
        }
    }

    private void resetKeepAlive(ThreadPoolExecutor executor) {
        // A 1 ns keep-alive with core timeout on makes every idle thread, core threads included,
        // exit almost at once. When core timeout was already on, it is switched off and back on,
        // so the switch to on happens after the 1 ns keep-alive is in place. After 10 ms the
        // scheduled task puts back the saved keep-alive and core-timeout setting.
        if (!resetting.add(executor)) {
            return;
        }
        long savedKeepAlive = executor.getKeepAliveTime(TimeUnit.NANOSECONDS);
        boolean allowed = executor.allowsCoreThreadTimeOut();
        executor.setKeepAliveTime(1, TimeUnit.NANOSECONDS);
        if (allowed) {
            executor.allowCoreThreadTimeOut(false);
        }
        executor.allowCoreThreadTimeOut(true);

        getScheduler().schedule(new Runnable() {
            @Override
            public void run() {
                // 原值为 0 时恢复为 60 纳秒
                executor.setKeepAliveTime(savedKeepAlive == 0L ? 60 : savedKeepAlive, TimeUnit.NANOSECONDS);
                executor.allowCoreThreadTimeOut(allowed);
                resetting.remove(executor);
            }
        }, 10, TimeUnit.MILLISECONDS);
    }

    private void countBlockedThreads(List<ThreadPoolExecutor> ret, String namePrefix) {
        // The method does nothing for an empty list or when no tracker is set.
        if (ret == null || ret.size() == 0) {
            return;
        }

        if (tracker == null) {
            return;
        }

        Map<String, Integer> executorSize = new HashMap<>();
        for (ThreadPoolExecutor executor: ret) {
            if (executor == null) continue;
            ThreadFactory threadFactory = executor.getThreadFactory();
            if (threadFactory instanceof NamedThreadFactory) {
                String namePrefix2 = ((NamedThreadFactory) threadFactory).namePrefix;
                executorSize.put(namePrefix2 + StringDecoder.decode(new byte[]{}, 239) + executor.hashCode(), executor.getPoolSize());
            } else if (threadFactory instanceof ThreadFactoryWrapper) {
                executorSize.put(((ThreadFactoryWrapper) threadFactory).getDelegateName() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116) + executor.hashCode(), executor.getPoolSize());
            } else {
                executorSize.put(threadFactory.getClass().getName() + StringDecoder.decode(new byte[]{}, 115) + executor.hashCode(), executor.getPoolSize());
            }
        }

        Map<String, Integer> blockedCount = new HashMap<>();
        ThreadGroup rootGroup = ThreadUtils.rootThreadGroup();
        int totalThreads = rootGroup.activeCount();
        // The array has 1.5 times the estimated thread count, for example 30 slots for 20 threads.
        // activeCount is only an estimate, and enumerate silently drops threads that do not fit.
        int totalThreadsList = totalThreads / 2 + totalThreads;

        Thread[] mainlist = new Thread[totalThreadsList];
        int listCount = rootGroup.enumerate(mainlist);

        for(int i = 0; i < listCount; ++i) {
            Thread thread = mainlist[i];
            Thread.State state = thread.getState();
            if (state == Thread.State.BLOCKED || state == Thread.State.WAITING
                    || state == Thread.State.TIMED_WAITING) {
                String name = thread.getName();
                // The regex removes part of each name before counting. So threads whose names
                // become equal after the removal share one tally.
                name = name.replaceAll(StringDecoder.decode(new byte[]{}, 228),"");
                Integer count = blockedCount.get(name);
                count = count == null?1:count + 1;
                blockedCount.put(name, count);
            }
        }
    }

    public void trimExecutor(String namePrefix) {
        // Only the executor with the most idle threads is trimmed here. The report scheduled
        // afterwards resets every idle executor.
        List<ThreadPoolExecutor> ret = findIdleExecutors(null, false, true);
        if (ret == null || ret.size() == 0) {
            return;
        }
        countBlockedThreads(ret, namePrefix);

        ret.size();
        ThreadPoolExecutor executor = ret.get(0);
        if (executor != null) {
            resetKeepAlive(executor);
        }

        scheduleReport();
    }

}
