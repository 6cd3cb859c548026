/*
 * Checks that the handler manager hands out a distinct handler per call and takes them back on
 * release. A third release ends its thread, and the next obtain gets back the first handler
 * released. The callback passed at that obtain then receives messages sent through the reused
 * handler.
 */
package com.bytedance.sdk.component.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.utils.MessageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handler threads handed out and taken back by the handler manager: up to two released threads are kept
 * and serve the next callers; a thread released past that ends.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlerManagerTest {

    @Test
    public void releasedThreadsAreReusedUpToTwo() throws Exception {
        HandlerManager manager = HandlerManager.getInstance();
        MessageHandler a = manager.obtainHandler("a");
        MessageHandler b = manager.obtainHandler("b");
        MessageHandler c = manager.obtainHandler("c");
        assertNotSame(a, b);
        assertNotSame(b, c);

        assertTrue(manager.release(a));
        assertTrue(manager.release(b));
        assertTrue(manager.release(c));
        // The wait is bounded at five seconds, so a thread that keeps running fails the assertion
        // below instead of hanging the test.
        c.getLooper().getThread().join(5000);
        assertFalse(c.getLooper().getThread().isAlive());

        CountDownLatch handled = new CountDownLatch(1);
        AtomicInteger what = new AtomicInteger();
        MessageHandler next = manager.obtainHandler(msg -> {
            what.set(msg.what);
            handled.countDown();
        }, "next");
        // The reused handler is the first one released, not the last, so kept handlers come back
        // in release order.
        assertSame(a, next);
        // The message carries what = 7, and the test waits up to five seconds for it. It must
        // arrive at the new lambda, not at any callback from the handler's earlier use.
        next.sendEmptyMessage(7);
        assertTrue(handled.await(5, TimeUnit.SECONDS));
        assertEquals(7, what.get());
    }
}
