/*
 * Holds process-wide pool settings in one singleton and lazily builds three shared executors: a
 * cached pool, a custom pool backed by a priority queue, and a single-thread scheduler. Each
 * getter uses double-checked locking on the instance with a volatile field. So each executor is
 * built once, on first use, from the sizes and keep-alive values current at that moment. Setters
 * for sizes and keep-alive push new values into the executors and build them first if needed. The
 * executor setters swap in a replacement and retire the old executor in the background, so its
 * queued work still runs.
 */
package com.bytedance.sdk.component.pool;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.pool.core.RejectedPolicy;
import com.bytedance.sdk.component.pool2.AdaptiveThreadPool;
import com.bytedance.sdk.component.pool2.CachedThreadPool;
import com.bytedance.sdk.component.pool.thread.PoolHelper;
import com.bytedance.sdk.component.thread.UrlProcessor;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PoolConfig {
    public static final int cpuCount = TaskExecutor.CPU_COUNT;

    public static final PoolConfig INSTANCE = new PoolConfig();

    public volatile boolean enabled = true;
    private UrlProcessor listener;
    private boolean debug;
    private int flags;

    /**
     * This keep-alive applies only to the cached pool; the custom pool is built with
     * customKeepAliveMillis instead.
     */
    private long keepAliveMillis = 5_000L;
    private long customKeepAliveMillis = 20_000L;

    private volatile boolean reuseThreads = true;
    private boolean monitorEnabled = true;

    private long checkIntervalMillis = 100L;

    private long pollIntervalMillis = 50L;
    private long shutdownDelayMillis = 1000L;
    private long cleanupDelayMillis = 3000L;

    private boolean forceShutdown = false;

    private volatile boolean traceEnabled = true;
    private boolean dynamicSizing = true;
    private boolean fallbackEnabled = true;
    private volatile boolean asyncEnabled = true;

    private volatile boolean coreTimeoutAllowed = true;

    /**
     * The default is the CPU count capped at 4. For example, 8 CPUs give 4 and 2 CPUs give 2. Both
     * lazily built pools read this value when they are created.
     */
    private int corePoolSize = Math.min(cpuCount, 4);

    private int maxPoolSize = 50;

    private volatile ThreadPoolExecutor cachedExecutor;
    /**
     * Chooses which shared pool getExecutor returns. It is false by default, so the custom
     * priority pool is returned.
     */
    private volatile boolean preferCached;

    private volatile ThreadPoolExecutor customExecutor;

    private volatile ScheduledExecutorService scheduledExecutor;
    private PoolHelper helper;

    private volatile boolean destroyed;
    private volatile boolean initialized;

    private PoolConfig() {
    }

    /**
     * The scheduler's thread factory calls this each time it creates a thread, so the debug flag
     * is read at thread creation and not once up front.
     */
    public static boolean isDebugOf(PoolConfig config) {
        return config.debug;
    }

    /*
     * =================== 获取池（带懒创建）====================
     */
    public ThreadPoolExecutor getCachedExecutor() {
        // The unlocked null check keeps the common path free of locking. The second check inside
        // the lock stops two threads from both building a pool. The anonymous factory overrides
        // createThread so the pool uses plain Thread objects instead of ProxyThread.
        if (cachedExecutor == null) {
            synchronized (this) {
                if (cachedExecutor == null) {
                    cachedExecutor = new CachedThreadPool(corePoolSize, maxPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS, new NamedThreadFactory(
                            10,
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187)) {
                        @Override
                        public Thread createThread(ThreadGroup group, Runnable r, String name) {
                            return new Thread(group, r, name);
                        }
                    });
                    // ThreadPoolExecutor throws here if the keep-alive is not positive. Any
                    // failure is swallowed, and the pool then keeps its core threads.
                    if (coreTimeoutAllowed) {
                        try {
                            cachedExecutor.allowCoreThreadTimeOut(true);
                        } catch (Throwable ignored) {

                        }
                    }
                }
            }
        }
        return cachedExecutor;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public int getCorePoolSize() {
        return this.corePoolSize;
    }

    public int getMaxPoolSize() {
        return this.maxPoolSize;
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    public long getPollIntervalMillis() {
        return this.pollIntervalMillis;
    }

    public UrlProcessor getListener() {
        return this.listener;
    }

    public ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            synchronized (this) {
                if (scheduledExecutor == null) {
                    // One scheduler thread runs all delayed work of the pools, including the
                    // manager's reports and keep-alive restores. So a slow task on it delays every
                    // other task.
                    scheduledExecutor = new ScheduledThreadPoolExecutor(1,
                            new ThreadFactory() {
                                @Override
                                public Thread newThread(Runnable r) {
                                    return new Thread(r,
                                            PoolConfig.isDebugOf(PoolConfig.this)
                                                    ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 61)
                                                    : StringDecoder.decode(new byte[]{}, 189));
                                }
                            }, RejectedPolicy.DEFAULT);
                }
            }
        }
        return scheduledExecutor;
    }

    public ThreadPoolExecutor getExecutor() {
        if (preferCached)
            return getCachedExecutor();
        else {
            return getCustomExecutor();
        }
    }

    public boolean isAsyncAllowed() {
        // Async work is allowed only when this flag is set and TaskExecutor reports it is
        // available.
        return asyncEnabled && TaskExecutor.isAvailable();
    }

    public long getCheckIntervalMillis() {
        return this.checkIntervalMillis;
    }

    public boolean hasFlag(int flag) {
        // Returns true only when every bit of the argument is set. For example, with flags 0b0110,
        // flag 0b0010 gives true and flag 0b0011 gives false. A zero argument always gives true.
        return (this.flags & flag) == flag;
    }

    public boolean isForceShutdown() {
        return this.forceShutdown;
    }

    public long getCleanupDelayMillis() {
        return this.cleanupDelayMillis;
    }

    public PoolHelper getHelper() {
        if (helper == null) {
            helper = new PoolHelper();
        }
        return helper;
    }

    public ThreadPoolExecutor getCustomExecutor() {
        if (customExecutor == null) {
            synchronized (this) {
                if (customExecutor == null) {
                    // PriorityBlockingQueue has no comparator here, so queued tasks must be
                    // Comparable and are taken in their natural order. As in the cached pool, the
                    // threads are plain Thread objects.
                    customExecutor = new AdaptiveThreadPool(corePoolSize, // 核心线程
                            maxPoolSize, // 最大线程
                            customKeepAliveMillis,
                            TimeUnit.MILLISECONDS,
                            new PriorityBlockingQueue<Runnable>(), new NamedThreadFactory(10, StringDecoder.decode(new byte[]{}, 193)) {
                        @Override
                        public Thread createThread(ThreadGroup group, Runnable r,
                                                   String name) {
                            return new Thread(group, r, name);
                        }
                    });
                }
            }
        }
        return customExecutor;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public long getShutdownDelayMillis() {
        return this.shutdownDelayMillis;
    }

    public void setPreferCached(boolean preferCached) {
        this.preferCached = preferCached;
    }

    public void setCoreTimeoutAllowed(boolean coreTimeoutAllowed) {
        // The call is ignored once the config is destroyed. If the cached pool already exists, it
        // gets the new value at once; otherwise the stored value is used when the pool is first
        // built. The custom pool is not touched.
        if (destroyed) return;

        if (cachedExecutor != null) {
            cachedExecutor.allowCoreThreadTimeOut(coreTimeoutAllowed);
        }
        this.coreTimeoutAllowed = coreTimeoutAllowed;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCorePoolSize2(int corePoolSize) {
        // Both shared pools are built here if they do not exist yet, because their getters run
        // before the new size is applied.
        this.corePoolSize = corePoolSize;
        getCustomExecutor().setCorePoolSize(corePoolSize);
        getCachedExecutor().setCorePoolSize(corePoolSize);
    }

    public void setMaxPoolSize(int maxPoolSize) {
        // As with the core size, both shared pools are created first if missing, and then each
        // gets the new maximum.
        this.maxPoolSize = maxPoolSize;
        getCustomExecutor().setMaximumPoolSize(maxPoolSize);
        getCachedExecutor().setMaximumPoolSize(maxPoolSize);
    }

    public void setDynamicSizing(boolean dynamicSizing) {
        this.dynamicSizing = dynamicSizing;
    }

    public boolean isDynamicSizing() {
        return this.dynamicSizing;
    }

    public boolean isMonitorEnabled() {
        return this.monitorEnabled;
    }

    public void setCustomExecutor(ThreadPoolExecutor executor) {
        // A null argument is ignored. The cast requires any previous custom executor to be an
        // AdaptiveThreadPool, which the lazily built one is. The old executor's scheduled work is
        // cancelled, and the new executor runs its shutdown, so tasks still queued on the old one
        // get run.
        if (executor == null) return;
        ThreadPoolExecutor old = customExecutor;
        customExecutor = executor;
        if (old != null && old != executor) {
            ((AdaptiveThreadPool) old).cancelScheduled();
            ThreadUtils.shutdownAsync(executor, old);
        }
    }

    public void setDestroyed(boolean destroyed) {
        // When destroying, core timeout on the cached pool is turned off and TaskExecutor is
        // deactivated before the flag is set. The order matters because setCoreTimeoutAllowed does
        // nothing once destroyed is true. Passing false only clears the flag.
        if (destroyed) {
            setCoreTimeoutAllowed(false);
            TaskExecutor.setActive(false);
        }
        this.destroyed = destroyed;
    }

    public void setMonitorEnabled(boolean monitorEnabled) {
        this.monitorEnabled = monitorEnabled;
    }

    public void setListener(UrlProcessor listener) {
        this.listener = listener;
    }

    public void setShutdownDelayMillis(long shutdownDelayMillis) {
        this.shutdownDelayMillis = shutdownDelayMillis;
    }

    public void setCleanupDelayMillis(long cleanupDelayMillis) {
        this.cleanupDelayMillis = cleanupDelayMillis;
    }

    public void setCachedExecutor(ThreadPoolExecutor executor) {
        // Works like setCustomExecutor but without the cast, so any ThreadPoolExecutor can be
        // replaced.
        if (executor == null) return;
        ThreadPoolExecutor old = cachedExecutor;
        cachedExecutor = executor;
        if (old != null && old != executor) {
            ThreadUtils.shutdownAsync(executor, old);
        }
    }

    public void setForceShutdown(boolean forceShutdown) {
        this.forceShutdown = forceShutdown;
    }

    public void setPollIntervalMillis(long pollIntervalMillis) {
        this.pollIntervalMillis = pollIntervalMillis;
    }

    public void setScheduledExecutor(ScheduledExecutorService executor) {
        if (executor == null) return;
        ScheduledExecutorService old = scheduledExecutor;
        scheduledExecutor = executor;
        // The old scheduler is shut down five seconds later by a task on the new scheduler, which
        // gives it time to finish. Any error from the shutdown is only logged.
        if (old != null && old != executor) {
            // 延迟关闭旧的调度器
            executor.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        old.shutdown();
                    } catch (Exception ex) {
                        LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250), ex);
                    }
                }
            }, 5_000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Only the cached pool is updated, and it is built first if needed. ThreadPoolExecutor rejects
     * a negative value, and it rejects zero while core timeout is on; in both cases the field has
     * already been changed.
     */
    public void setKeepAliveMillis(long keepAliveMillis) {
        this.keepAliveMillis = keepAliveMillis;
        getCachedExecutor().setKeepAliveTime(keepAliveMillis, TimeUnit.MILLISECONDS);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setReuseThreads(boolean reuseThreads) {
        this.reuseThreads = reuseThreads;
    }

}
