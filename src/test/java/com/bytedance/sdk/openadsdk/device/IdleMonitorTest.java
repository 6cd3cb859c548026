/*
 * Runs the idle monitor on real threads without a Robolectric runner, against a proxy host that
 * records the first event's type and releases a latch. The test waits up to two seconds for that
 * event, then checks that the monitor reports itself stopped.
 */
package com.bytedance.sdk.openadsdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class IdleMonitorTest {

    // With no activity inside the idle timeout the monitor stops itself and tells its host once (event type 0)
    @Test
    public void stopsAndNotifiesWhenIdle() throws Exception {
        CountDownLatch notified = new CountDownLatch(1);
        AtomicInteger type = new AtomicInteger(-1);
        // A dynamic proxy stands in for the host; only dispatchEvent is recorded, and every other
        // call answers null.
        BridgeHost host = (BridgeHost) Proxy.newProxyInstance(BridgeHost.class.getClassLoader(),
                new Class<?>[]{BridgeHost.class}, (proxy, method, args) -> {
                    if (method.getName().equals("dispatchEvent")) {
                        type.set((Integer) args[0]);
                        notified.countDown();
                    }
                    return null;
                });
        IdleMonitor monitor = new IdleMonitor(host, 50);
        monitor.setLastActiveTime(System.currentTimeMillis());
        monitor.startMonitoring(10);

        assertTrue(notified.await(2, TimeUnit.SECONDS));
        assertEquals(0, type.get());
        // Stopped is checked only after a short pause, so it may be set after the event is
        // dispatched.
        Thread.sleep(20);
        assertTrue(monitor.isStopped());
    }
}
