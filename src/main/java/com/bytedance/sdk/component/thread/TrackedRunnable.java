/*
 * Wraps a runnable so a thread pool can order it, time it and report slow tasks. run lends the
 * wrapped task's priority to the worker thread, runs it, restores the thread priority and notifies
 * the owning ControlledThreadPool; then, when PoolConfig enables stats, it reports tasks whose
 * queue wait or run time exceeds configured limits through an EventReporter found by AutoService.
 * The wait time and the threshold used depend on updateQueueTime and setPriority having been
 * called before run.
 */
package com.bytedance.sdk.component.thread;

import app.codec.Base64DecoderKt;

import com.obfuscation.strings.codec.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.PoolConfig;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.report.EventReporter;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class TrackedRunnable implements Comparable, Runnable {
    private boolean countable = true;
    private boolean valid = true;
    private final long createTime;
    private long queueTime;
    private int priority = 0;
    private int prevPriority = 0;
    private ControlledThreadPool listener;
    /**
     * Shared across all instances; run decrements it only for tasks that are not countable and
     * have priority 2.
     */
    public final static AtomicInteger runningCount = new AtomicInteger(0);
    public static boolean debug = false;

    public final Runnable runnable;
    public TrackedRunnable(Runnable command) {
        createTime = System.currentTimeMillis();
        runnable = command;
    }

    public TrackedRunnable(Runnable command, ControlledThreadPool listener) {
        createTime = System.currentTimeMillis();
        runnable = command;
        this.listener = listener;
    }

    /**
     * Called from run's finally block, so the pool hears about every finished task, including ones
     * that threw.
     */
    private void notifyListener(boolean changePriority) {
        if (listener != null) {
            listener.runQueuedTask(this, changePriority);
        }
    }

    @Override
    public int compareTo(Object o) {
        return compareWrapped((TrackedRunnable) o);
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public void run() {
        Thread thread = Thread.currentThread();
        int prevThreadPriority = thread.getPriority();

        int currPriority = prevThreadPriority;
        NamedRunnable nr = null;
        if (runnable instanceof NamedRunnable) {
            nr = (NamedRunnable)this.runnable;
            // Capped at 10, the highest Java thread priority; a value below 1 makes setPriority
            // throw, and the catch keeps the old thread priority so the report records the
            // priority actually in effect.
            currPriority = Math.min(nr.getPriority(), 10);
            try {
                thread.setPriority(currPriority);
            } catch (Throwable e) {
                LogUtils.error(StringDecoder.decode(new byte[]{}, 244), e);
                currPriority = prevThreadPriority;
            }
        }

        int activeCustomCount = 0, activeCachedCount = 0;
        long runStartTime = 0;
        long waitTime = 0;
        PoolConfig config = PoolConfig.INSTANCE;
        boolean enabledStats = config.isForceShutdown();
        if (enabledStats) {
            activeCustomCount = config.getCustomExecutor().getActiveCount();
            activeCachedCount = config.getCachedExecutor().getActiveCount();
            runStartTime = System.currentTimeMillis();
            // queueTime holds enqueue time minus createTime, so this is the time since
            // updateQueueTime was called: created at 1000, queued at 1200 (queueTime 200), started
            // at 1500 gives 1500 - 200 - 1000 = 300; without updateQueueTime it is the time since
            // creation.
            waitTime = runStartTime - queueTime - createTime;
        }

        long runTime;
        try {
            runnable.run();
        } finally {
            runTime = System.currentTimeMillis() - runStartTime;
            if (!countable && priority == 2) {
                runningCount.decrementAndGet();
            }

            try {
                // Restored so a pooled worker thread does not carry this task's priority into the
                // next task.
                thread.setPriority(prevThreadPriority);
            } catch (Throwable e) {
                LogUtils.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0x57), e);
            }
            notifyListener(false);
        }

        // Without stats runStartTime stays 0 and runTime is meaningless, so nothing is reported.
        if (!enabledStats) {
            return;
        }

        if (isOverThreshold(waitTime) || runTime > config.getCleanupDelayMillis()) {
            // A missing reporter is logged and the report skipped.
            EventReporter eventReporter = AutoService.get(EventReporter.class);
            if (eventReporter == null) {
                LogUtils.error(StringDecoder.decode(new byte[]{}, 199), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0xA7));
                return;
            }

            String nmStr = nr != null ? nr.getName() : runnable.getClass().getName();

            // report task
            this.reportTask(waitTime, runTime, nmStr, currPriority,
                activeCustomCount, activeCachedCount, eventReporter);

        }
    }

    public void updateQueueTime() {
        queueTime = System.currentTimeMillis() - createTime;
    }

    public void setListener(ControlledThreadPool l) {
        listener = l;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    /**
     * Tasks whose priority before the latest change was 1 use the poll interval as the wait limit;
     * all others use the shutdown delay.
     */
    private boolean isOverThreshold(long waitTime) {
        if (prevPriority == 1) {
            return waitTime > PoolConfig.INSTANCE.getPollIntervalMillis();
        } else {
            return waitTime > PoolConfig.INSTANCE.getShutdownDelayMillis();
        }
    }

    public boolean getValid() {
        return valid;
    }

    private void reportTask(long waitTime, long runTime, String nmStr,  int currPriority,
                            final int activeCustomCount, final int activeCachedCount,
                            EventReporter eventReporter) {
        // build JSON
        JSONObject task = new JSONObject();
        // put failures are swallowed, so a partially filled object is still reported.
        try {
            task.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40), createTime);
            task.put(StringDecoder.decode(new byte[]{}, 240), runnable instanceof TrackedRunnable);
            task.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0x3F), debug);
            task.put(StringDecoder.decode(new byte[]{}, 7), waitTime);
            task.put(StringDecoder.decode(new byte[]{}, 189), currPriority);
            task.put(StringDecoder.decode(new byte[]{}, 5), queueTime);
            task.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0x7B), priority);
            task.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0x7C), prevPriority);
            task.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0x1D), runTime);
            task.put(StringDecoder.decode(new byte[]{}, 74), nmStr);

            task.put(StringDecoder.decode(new byte[]{}, 107), Thread.currentThread().getName());

            PoolConfig config = PoolConfig.INSTANCE;
            task.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0x12), activeCustomCount);
            task.put(StringDecoder.decode(new byte[]{}, 75), activeCachedCount);

            task.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0x54), config.isDestroyed());
            task.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0x23), TaskExecutor.getPoolState());
            task.put(StringDecoder.decode(new byte[]{}, 0x97), runningCount.get());

            task.put(StringDecoder.decode(new byte[]{}, 0x97), config.getCorePoolSize());
            task.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0x96), config.getMaxPoolSize());
            task.put(StringDecoder.decode(new byte[]{}, 0x14), config.isAsyncAllowed());
        } catch (Exception ignored) { }

        eventReporter.report(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0x5E), task);
    }

    /**
     * Delegates ordering to the wrapped runnables only when one's class is assignable from the
     * other's and both are Comparable; any other pair compares equal, so a priority queue keeps no
     * defined order between them.
     */
    public int compareWrapped(TrackedRunnable o) {
        Class<?> v1 = this.runnable.getClass();
        Class<?> v2 = o.runnable.getClass();
        if (v1.isAssignableFrom(v2) || v2.isAssignableFrom(v1)) {
            if(this.runnable instanceof Comparable && o.runnable instanceof Comparable){
                return ((Comparable) this.runnable).compareTo(o.runnable);
            }
        }
        return 0;
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
    }

    /**
     * prevPriority keeps the value before this call, or the new value while priority is still 0:
     * setPriority(2) on a fresh task gives prev 2, priority 2; then setPriority(1) gives prev 2,
     * priority 1.
     */
    public void setPriority(int priority) {
        if (this.priority == 0) {
            this.prevPriority = priority;
        } else {
            this.prevPriority = this.priority;
        }
        this.priority = priority;
    }
}
