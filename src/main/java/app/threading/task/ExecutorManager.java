/*
 * Runs Task and Runnable work on one of three executor services held by a shared instance: a
 * single-thread pool, a cached pool and a fixed pool of two threads. A plain Runnable is wrapped
 * in a Task that waits the given delay, logs its start time and then runs, and it goes to the
 * cached pool.
 */
package app.threading.task;

import app.codec.Base64DecoderKt;
import app.util2.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorManager {

    private ExecutorService fixedPool = null;
    private ExecutorService cachedPool = null;
    private ExecutorService singlePool = null;
    private static final int FIXED_POOL_SIZE = 2;
    public static final int POOL_SINGLE = 1;
    public static final int POOL_CACHED = 2;
    public static final int POOL_FIXED = 3;

    /**
     * The holder class is initialised on the first getInstance call, so the JVM creates the shared
     * instance once, lazily, without explicit locking.
     */
    public static final class Holder {

        private static final ExecutorManager INSTANCE = new ExecutorManager();

        private Holder() {
        }

        public static ExecutorManager getInstance() {
            return INSTANCE;
        }
    }

    public static ExecutorManager getInstance() {
        return Holder.getInstance();
    }

    public ExecutorManager() {
        this.fixedPool = Executors.newFixedThreadPool(2);
        this.cachedPool = Executors.newCachedThreadPool();
        this.singlePool = Executors.newSingleThreadExecutor();
    }

    public void submit(Task task) {
        submitToPool(task, 2);
    }

    public void execute(final Runnable runnable) {
        executeDelayed(runnable, 0);
    }

    /**
     * Pool codes 1, 2 and 3 select the single, cached and fixed pools; any other code drops the
     * task without running it or reporting it.
     */
    public void submitToPool(Task task, int pool) {
        if (pool == 1) {
            this.singlePool.execute(task);
        } else if (pool == 2) {
            this.cachedPool.execute(task);
        } else if (pool != 3) {
        } else {
            this.fixedPool.execute(task);
        }
    }

    /**
     * A null runnable is ignored. The delay is spent sleeping on a pooled thread, so each pending
     * delay holds one cached-pool thread; after an interrupt the runnable still runs at once.
     */
    public void executeDelayed(final Runnable runnable, final long delayMillis) {
        if (runnable != null) {
            Task task = new Task() {
                @Override
                public void doWork() {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    String message = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7) + getStartTime();
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142), message);
                    runnable.run();
                }
            };
            // Start time is in seconds since the epoch, narrowed to int, and is read back in the
            // log message.
            task.setStartTime(new Long(System.currentTimeMillis() / 1000).intValue());
            submit(task);
        }
    }

    /**
     * Stops each pool from accepting new work; tasks already queued still run.
     */
    public void shutdown() {
        this.singlePool.shutdown();
        this.cachedPool.shutdown();
        this.fixedPool.shutdown();
    }
}
