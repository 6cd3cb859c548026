/*
 * Implements an executor that keeps run state and a worker count in one atomic word, but runs its
 * tasks on a shared cached ThreadPoolExecutor from PoolConfig rather than on threads it owns.
 * execute wraps each task in a TrackedRunnable bound to this pool. enqueueTask then does one of
 * three things: it hands the task to the shared executor through addWorker, which raises the
 * worker count; it parks the task in workQueue; or it rejects it through the handler.
 * runQueuedTask, given a finished task, keeps pulling queued work, running it inline or forwarding
 * it, and releases the slot once the queue is empty. shutdown, shutdownNow and tryTerminate move
 * the state toward terminated, and awaitTermination waits on the condition that tryTerminate
 * signals.
 */
package com.bytedance.sdk.component.thread;

import app.codec.builder.strings.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.pool.ManagedExecutor;
import com.bytedance.sdk.component.pool.PoolConfig;
import com.bytedance.sdk.component.pool2.AdaptiveThreadPool;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ControlledThreadPool implements ManagedExecutor {

    // Run state in the upper three bits, worker count in the lower 29 bits.
    private final AtomicInteger ctl;
    /**
     * Shared executor that actually runs the tasks; getDefaultExecutor fetches it lazily and
     * reuses it afterwards.
     */
    private ThreadPoolExecutor defaultExecutor;
    /**
     * Highest worker count seen, updated in addWorker while mainLock is held.
     */
    private int largestPoolSize;
    private volatile ThreadFactory threadFactory;
    private volatile int maximumPoolSize;
    private volatile RejectedExecutionHandler handler;
    private volatile int corePoolSize;
    private volatile long keepAliveNanos;
    private boolean allowCoreTimeOut;
    /**
     * Serializes run-state changes in shutdown, shutdownNow and tryTerminate, and the start step
     * of addWorker; it also owns the termination condition.
     */
    private final ReentrantLock mainLock;
    private final Condition termination;
    private final BlockingQueue<Runnable> workQueue;
    /**
     * Passed as the executor argument to the handler in reject, because this class is not itself a
     * ThreadPoolExecutor; the constructor accepts null for it.
     */
    private final ThreadPoolExecutor rejectExecutor;

    public ControlledThreadPool(int corePoolSize,
            int maximumPoolSize,
            long keepAliveTime,
            TimeUnit unit,
            BlockingQueue<Runnable> workQueue,
            ThreadFactory threadFactory,
            RejectedExecutionHandler handler, ThreadPoolExecutor rejectExecutor) {
        // Starts in the running state, whose upper three bits are all set, so ctl is negative,
        // with zero workers.
        ctl = new AtomicInteger(combineState(-536870912, 0));
        mainLock = new ReentrantLock();
        termination = mainLock.newCondition();
        // The core size may be zero, but the maximum must be positive and at least the core size.
        if (corePoolSize < 0 || maximumPoolSize <= 0 || maximumPoolSize < corePoolSize || keepAliveTime < 0L) {
            throw new IllegalArgumentException();
        }
        if (workQueue == null || threadFactory == null || handler == null) {
            // Throwing null raises a NullPointerException when the queue, factory or handler is
            // missing.
            throw null;
        }
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
        this.workQueue = workQueue;
        keepAliveNanos = unit.toNanos(keepAliveTime);
        this.threadFactory = threadFactory;
        this.handler = handler;
        this.rejectExecutor = rejectExecutor;
    }

    /**
     * Compare-and-set from the observed word to one less, which lowers only the count bits as long
     * as the count is above zero. Example: running with 3 workers is -536870909, and the result is
     * -536870910, which is 2 workers.
     */
    private boolean decrementWorkerCount(int versionId) {
        return ctl.compareAndSet(versionId, versionId - 1);
    }

    /**
     * Retries against a fresh read until the decrement lands, so a concurrent change to ctl cannot
     * make it skip.
     */
    private void forceDecrementWorkerCount() {
        do {
        } while (!decrementWorkerCount(ctl.get()));
    }

    private boolean incrementWorkerCount(int versionId) {
        return ctl.compareAndSet(versionId, versionId + 1);
    }

    /**
     * Decides whether a finished task's thread may keep running queued work inline. Priority 1
     * always may, and priority 2 only while AdaptiveThreadPool reports idle capacity. Any other
     * value may not, including the 0 given to untracked tasks.
     */
    private boolean allowsStateTransition(int priority) {
        if (priority == 1) {
            return true;
        }

        if (priority != 2) {
            return false;
        }

        return AdaptiveThreadPool.hasIdleCapacity();
    }

    /**
     * Raises the run state to at least the target while keeping the worker count. Because running
     * is negative and the later states ascend from 0, a plain numeric comparison tells whether the
     * state is already there. Example: shutdown on a running pool with 2 workers sets ctl to 0 | 2
     * = 2.
     */
    private void advanceRunState(int targetRunState) {
        for (; ; ) {
            int c = ctl.get();
            if (isAtLeast(c, targetRunState) || ctl.compareAndSet(c,
                    combineState(targetRunState, workerCountOf(c)))) {
                break;
            }
        }
    }

    @Override
    public void allowCoreThreadTimeOut(boolean value) {
        allowCoreTimeOut = true;
    }

    @Override
    public boolean allowsCoreThreadTimeOut() {
        return allowCoreTimeOut;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        ReentrantLock lock = mainLock;
        lock.lock();

        try {
            while (!isAtLeast(ctl.get(), 1610612736)) {
                if (nanos <= 0L) {
                    return false;
                }

                nanos = termination.awaitNanos(nanos);
            }

            return true;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void execute(Runnable runnable) {
        // A null task is silently ignored rather than rejected.
        if (runnable == null) {
            return;
        }

        TrackedRunnable trackedRunnable;
        // An already wrapped task is rebound to this pool instead of being wrapped twice.
        if (runnable instanceof TrackedRunnable) {
            trackedRunnable = (TrackedRunnable) runnable;
            trackedRunnable.setListener(this);
        } else {
            trackedRunnable = new TrackedRunnable(runnable, this);
        }
        enqueueTask(trackedRunnable);
    }

    @Override
    public void finalize() {
        shutdown();
    }

    @Override
    public int getActiveCount() {
        return workerCountOf(ctl.get());
    }

    @Override
    public int getCorePoolSize() {
        return corePoolSize;
    }

    @Override
    public long getCompletedTaskCount() {
        return 0;
    }

    @Override
    public long getKeepAliveTime(TimeUnit unit) {
        return unit.convert(keepAliveNanos, TimeUnit.NANOSECONDS);
    }

    @Override
    public int getLargestPoolSize() {
        return 0;
    }

    @Override
    public int getMaximumPoolSize() {
        return maximumPoolSize;
    }

    @Override
    public int getPoolSize() {
        // Reads as 0 once the pool is tidying or terminated.
        return isAtLeast(ctl.get(), 1073741824) ? 0 : workerCountOf(ctl.get());
    }

    @Override
    public BlockingQueue<Runnable> getQueue() {
        return workQueue;
    }

    @Override
    public RejectedExecutionHandler getRejectedExecutionHandler() {
        return handler;
    }

    @Override
    public long getTaskCount() {
        return 0;
    }

    @Override
    public ThreadFactory getThreadFactory() {
        return threadFactory;
    }

    @Override
    public boolean isShutdown() {
        return !isRunning(ctl.get());
    }

    @Override
    public boolean isTerminated() {
        return isAtLeast(ctl.get(), 1610612736);
    }

    @Override
    public boolean isTerminating() {
        int c = ctl.get();
        // True from shutdown or stop until terminated.
        return !isRunning(c) && isLessThan(c, 1610612736);
    }

    @Override
    public void purge() {
        BlockingQueue<Runnable> q = workQueue;
        // Removes cancelled Future entries. If iteration throws ConcurrentModificationException,
        // it rescans a snapshot array and removes the matches one by one.
        try {
            Iterator<Runnable> it = q.iterator();

            while (it.hasNext()) {
                Runnable r = it.next();

                if (r instanceof Future<?>
                        && ((Future<?>) r).isCancelled()) {
                    it.remove();
                }
            }
        } catch (ConcurrentModificationException fallThrough) {
            for (Object r : q.toArray())
                if (r instanceof Future<?> && ((Future<?>) r).isCancelled())
                    q.remove(r);
        }

        // Emptying entries can leave a shut-down pool with nothing queued, so termination is
        // rechecked.
        tryTerminate();
    }

    @Override
    public boolean remove(Runnable runnable) {
        boolean removed = workQueue.remove(runnable);
        // Same recheck as purge, since removing a task may empty the queue of a shut-down pool.
        tryTerminate();
        return removed;
    }

    /**
     * Finishes shutdown when nothing is left. It gives up while running, once already tidying or
     * terminated, when shut down with work still queued, or while any worker remains. Otherwise,
     * under mainLock, it moves to tidying, then straight to terminated, and wakes every
     * awaitTermination caller. A failed compare-and-set means ctl changed, so the checks run
     * again.
     */
    public final void tryTerminate() {
        for (; ; ) {
            int c = ctl.get();
            if (isRunning(c) || isAtLeast(c, 1073741824)
                    || runStateOf(c) == 0 && !workQueue.isEmpty()) {
                break;
            }

            if (workerCountOf(c) != 0) {
                break;
            }

            ReentrantLock mainLock = this.mainLock;
            mainLock.lock();

            try {
                if (ctl.compareAndSet(
                        c,
                        combineState(1073741824, 0))) {
                    try {
                        ctl.set(combineState(1610612736, 0));
                    } finally {
                        // Signalling in finally wakes waiters even if setting the final state
                        // throws.
                        termination.signalAll();
                    }
                    break;
                }
            } finally {
                mainLock.unlock();
            }
        }
    }

    @Override
    public void setKeepAliveTime(long time, TimeUnit unit) {
        if (time < 0L) {
            throw new IllegalArgumentException();
        }

        // A zero keep-alive is refused while core timeout is enabled.
        if (time == 0L && allowsCoreThreadTimeOut()) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 61));
        }

        long keepAliveTime = unit.toNanos(time);
        keepAliveNanos = keepAliveTime;
    }

    @Override
    public void setMaximumPoolSize(int maximumPoolSize) {
        // The new maximum bounds later non-core addWorker calls and must stay positive and not
        // below corePoolSize.
        if (maximumPoolSize <= 0 || maximumPoolSize < corePoolSize) {
            throw new IllegalArgumentException();
        }

        this.maximumPoolSize = maximumPoolSize;
        ctl.get();
    }

    @Override
    public void setRejectedExecutionHandler(RejectedExecutionHandler rejectedExecutionHandler) {
        Objects.requireNonNull(rejectedExecutionHandler);
        handler = rejectedExecutionHandler;
    }

    @Override
    public void setThreadFactory(ThreadFactory threadFactory) {
        Objects.requireNonNull(threadFactory);
        this.threadFactory = threadFactory;
    }

    @Override
    public void shutdown() {
        ReentrantLock mainLock = this.mainLock;
        mainLock.lock();

        try {
            // SHUTDOWN is 0, so a running pool advances while a pool already stopping keeps its
            // state; queued tasks stay and can still be drained.
            advanceRunState(0);
        } finally {
            mainLock.unlock();
        }

        tryTerminate();
    }

    @Override
    public List<Runnable> shutdownNow() {
        ReentrantLock mainLock = this.mainLock;
        mainLock.lock();

        List<Runnable> tasks;
        try {
            // STOP makes runQueuedTask stop draining, and the queued tasks are handed back to the
            // caller instead.
            advanceRunState(536870912);
            tasks = drainQueue();
        } finally {
            mainLock.unlock();
        }

        tryTerminate();
        return tasks;
    }

    @Override
    public int prestartAllCoreThreads() {
        return 0;
    }

    @Override
    public boolean prestartCoreThread() {
        return false;
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        // Null yields null instead of an exception; execute then wraps the FutureTask in a
        // TrackedRunnable.
        if (runnable == null) {
            return null;
        }

        FutureTask<Void> ftask = new FutureTask(runnable, null);
        execute(ftask);
        return ftask;
    }

    @Override
    public String toString() {
        int ctl1 = ctl.get();
        String runState;
        // The state label has three cases: running, terminated, or anything in between.
        if (isLessThan(ctl1, 0)) {
            runState = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 115);
        } else if (isAtLeast(ctl1, 1610612736)) {
            runState = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245);
        } else {
            runState = StringDecoder.decode(new byte[]{}, 110);
        }
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName());
        builder.append(StringDecoder.decode(new byte[]{}, 231));
        builder.append(Integer.toHexString(hashCode()));
        BuilderStringDecryptor.appendDecoded(new byte[]{-59}, 111, builder, runState);
        // Appends core size, maximum size, worker count and queue size, each after its own encoded
        // separator.
        StringBuilder details = builder.append(StringDecoder.decode(new byte[]{}, 98)).append(corePoolSize)
                .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217)).append(maximumPoolSize)
                .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100)).append(workerCountOf(ctl1))
                .append(StringDecoder.decode(new byte[]{}, 133)).append(workQueue.size());
        return BuilderStringDecryptor.appendDecodedAndBuild(new byte[]{}, 151, details);
    }

    public ThreadPoolExecutor getDefaultExecutor() {
        if (defaultExecutor == null) {
            defaultExecutor = PoolConfig.INSTANCE.getCachedExecutor();
        }
        return defaultExecutor;
    }

    /**
     * Gives back a reserved worker slot and rechecks termination, both under mainLock.
     */
    private void decrementAndTerminate() {
        ReentrantLock mainLock = this.mainLock;
        mainLock.lock();

        try {
            forceDecrementWorkerCount();
            tryTerminate();
        } finally {
            mainLock.unlock();
        }
    }

    /**
     * drainTo moves what it can in one step. Entries it leaves behind are removed one at a time
     * from a snapshot, and only those leftovers are unwrapped from TrackedRunnable.
     */
    private List<Runnable> drainQueue() {
        BlockingQueue<Runnable> workQueue = this.workQueue;
        ArrayList<Runnable> runnables = new ArrayList<Runnable>();
        workQueue.drainTo(runnables);

        if (!workQueue.isEmpty()) {
            Runnable[] remaining = workQueue.toArray(new Runnable[0]);

            int count = remaining.length;

            for (int index = 0; index < count; ++index) {
                Runnable queued = remaining[index];
                // The remove result skips entries another thread took after the snapshot.
                if (workQueue.remove(queued)) {
                    if (queued instanceof TrackedRunnable) {
                        runnables.add(((TrackedRunnable) queued).runnable);
                    } else {
                        runnables.add(queued);
                    }
                }
            }
        }


        return runnables;
    }

    @Override
    public <T> Future<T> submit(Callable<T> callable) {
        if (callable == null) {
            return null;
        }

        FutureTask<T> ftask = new FutureTask<T>(callable);
        execute(ftask);
        return ftask;
    }

    /**
     * Hands the task to the handler, with rejectExecutor as the executor argument.
     */
    public final void reject(Runnable runnable) {
        handler.rejectedExecution(runnable, rejectExecutor);
    }

    /**
     * Below core size the task starts directly, and with zero workers a non-core start is tried.
     * Otherwise a running pool queues it, and if queuing fails a non-core start up to
     * maximumPoolSize is tried before rejecting. Every branch ends by calling
     * PoolConfig.INSTANCE.getHelper().
     */
    private void enqueueTask(TrackedRunnable runnable) {
        int c = ctl.get();

        if (workerCountOf(c) < corePoolSize) {
            if (addWorker(runnable, true)) {
                PoolConfig.INSTANCE.getHelper();
                return;
            }

            // A failed start means ctl moved, so it is reread before the next branch.
            c = ctl.get();
        }

        if (workerCountOf(c) == 0) {
            if (addWorker(runnable, false)) {
                PoolConfig.INSTANCE.getHelper();
                return;
            }

            c = ctl.get();
        }


        if (isRunning(c) && workQueue.offer(runnable)) {
            // Rechecks after queuing: if the pool left the running state meanwhile and the task
            // can still be taken out of the queue, it is rejected; otherwise it waits for
            // runQueuedTask.
            if (!isRunning(ctl.get()) && remove(runnable)) {
                reject(runnable.getRunnable());
                PoolConfig.INSTANCE.getHelper();
            } else {
                PoolConfig.INSTANCE.getHelper();
            }
        } else if (workerCountOf(c) < maximumPoolSize && addWorker(runnable, false)) {
            PoolConfig.INSTANCE.getHelper();
        } else {
            reject(runnable.getRunnable());
            PoolConfig.INSTANCE.getHelper();
        }
    }

    @Override
    public <T> Future<T> submit(Runnable runnable, T t) {
        if (runnable == null) {
            return null;
        }

        FutureTask<T> ftask = new FutureTask<T>(runnable, t);
        execute(ftask);
        return ftask;
    }

    /**
     * Reserves a worker slot and submits firstTask to the shared executor. It fails after shutdown
     * unless there is no first task and work is queued. It also fails once the count reaches the
     * core or maximum bound, or the 29-bit limit of 536870911. A lost compare-and-set retries the
     * inner loop if the run state is unchanged, and otherwise restarts the outer one.
     */
    private boolean addWorker(Runnable firstTask, boolean isCore) {
        for (; ; ) {
            int c = ctl.get();
            int rs = runStateOf(c);
            boolean workerStarted = false;

            if (rs >= 0 && (rs != 0 || firstTask != null
                    || workQueue.isEmpty())) {
                return false;
            }

            for (; ; ) {
                int wc = workerCountOf(c);
                if (wc >= 536870911 || wc >= (isCore ? corePoolSize
                        : maximumPoolSize)) {
                    return false;
                }

                if (!incrementWorkerCount(c)) {
                    c = ctl.get();
                    if (runStateOf(c) == rs) {
                        continue;
                    }
                    break;
                }

                try {
                    ReentrantLock mainLock = this.mainLock;
                    mainLock.lock();

                    try {
                        // Under mainLock the state is checked again: the task is submitted only
                        // while running, or during shutdown with no first task.
                        int currentRunState = runStateOf(ctl.get());
                        if (currentRunState < 0 || currentRunState == 0 && firstTask == null) {
                            getDefaultExecutor().execute(firstTask);
                            int poolSize = workerCountOf(ctl.get());
                            if (poolSize > largestPoolSize) {
                                largestPoolSize = poolSize;
                            }
                            workerStarted = true;
                        }
                    } finally {
                        mainLock.unlock();
                    }
                } catch (Throwable e) {
                    decrementAndTerminate();
                    throw e;
                }

                // A reservation that did not end in a submission is given back.
                if (!workerStarted) {
                    decrementAndTerminate();
                }

                return workerStarted;
            }
        }
    }

    /**
     * Called with a finished task, and does its work only while the pool is below stop. If that
     * task's priority permits, each queued TrackedRunnable runs inline on the calling thread,
     * taking that priority and with its listener cleared. The first entry that may not run inline
     * goes to the shared executor, and the method returns without releasing the worker slot. When
     * the queue runs dry, the slot is released and termination is rechecked.
     */
    public void runQueuedTask(Runnable runnable, boolean finished) {
        int c = ctl.get();
        int priority = getTaskIndex(runnable);
        if (isLessThan(c, 536870912)) {
            // Keep draining the queue on this thread while the finished task's priority allows it.
            while (true) {
                Runnable poll = workQueue.poll();
                if (poll == null) {
                    break;
                }
                if (!allowsStateTransition(priority) || !(poll instanceof TrackedRunnable)) {
                    getDefaultExecutor().execute(poll);
                    return;
                }
                final TrackedRunnable trackedRunnable = (TrackedRunnable) poll;
                trackedRunnable.updateQueueTime();
                trackedRunnable.setPriority(priority);
                trackedRunnable.setListener(null);
                poll.run();
                final boolean running = isLessThan(c, 536870912);
                if (!running) {
                    tryTerminate();
                    return;
                }
            }
            forceDecrementWorkerCount();
            tryTerminate();
        } else {
            tryTerminate();
        }
    }

    /**
     * Priority of a tracked task, or 0 for any other runnable.
     */
    private int getTaskIndex(Runnable runnable) {
        if (runnable instanceof TrackedRunnable) {
            TrackedRunnable trackedRunnable = (TrackedRunnable) runnable;
            return trackedRunnable.getPriority();
        }
        return 0;
    }

    /**
     * Running is the only state with the sign bit set.
     */
    private static boolean isRunning(int c) {
        return c < 0;
    }

    private static boolean isAtLeast(int c, int s) {
        return c >= s;
    }

    /**
     * The low 29 bits hold the worker count.
     */
    private static int workerCountOf(int c) {
        return c & 536870911;
    }

    private static boolean isLessThan(int c, int s) {
        return c < s;
    }

    /**
     * The upper three bits hold the run state.
     */
    private static int runStateOf(int c) {
        return c & -536870912;
    }

    /**
     * State and count occupy disjoint bits, so OR merges them without carries.
     */
    private static int combineState(int rs, int wc) {
        return rs | wc;
    }
}
