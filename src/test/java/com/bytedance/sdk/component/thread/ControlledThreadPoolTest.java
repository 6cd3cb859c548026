/*
 * Checks that a pool limited to one thread still runs a queued task after the task ahead of it
 * throws, and that the shut-down pool then terminates. The first task blocks on a latch until both
 * tasks are submitted and shutdown is called.
 */
package com.bytedance.sdk.component.thread;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ControlledThreadPoolTest {

    @Test
    public void aTaskThatThrowsStillHandsOnTheQueueAndTheShutDownPoolTerminates() throws Exception {
        // Core and maximum sizes of 1 force the second task to wait in the unbounded queue behind
        // the first.
        ControlledThreadPool pool = new ControlledThreadPool(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy(), null);
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch queuedRan = new CountDownLatch(1);
        pool.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
            throw new IllegalStateException("task failed");
        });
        pool.execute(queuedRan::countDown);
        // Shutdown comes before the release, so the queued task has to run as already accepted
        // work after shutdown.
        pool.shutdown();

        release.countDown();

        assertTrue(queuedRan.await(5, TimeUnit.SECONDS));
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
    }
}
