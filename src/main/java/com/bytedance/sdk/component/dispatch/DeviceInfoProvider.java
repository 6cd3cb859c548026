/*
 * Static AtomicLong counters shared across the process. Each getter returns the live counter
 * itself, so callers increment or read it directly and every other caller sees the change. The
 * counters start at zero, and nothing in this class resets them.
 */
package com.bytedance.sdk.component.dispatch;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The event pipeline's own counters: store failures, received events, uploads started, failed and done.
 */
public class DeviceInfoProvider {
    private static final AtomicLong storeFailures = new AtomicLong();
    private static final AtomicLong errors = new AtomicLong();
    private static final AtomicLong received = new AtomicLong();
    private static final AtomicLong unavailable = new AtomicLong();
    private static final AtomicLong started = new AtomicLong();
    private static final AtomicLong failed = new AtomicLong();
    private static final AtomicLong done = new AtomicLong();

    public static AtomicLong get() {
        // get hands out the store-failure counter.
        return storeFailures;
    }

    public static AtomicLong getErrorKey() {
        // getErrorKey and eventError return different counters: errors here, failed uploads from
        // eventError.
        return errors;
    }

    public static AtomicLong getReceivedKey() {
        return received;
    }

    public static AtomicLong getUnavailableKey() {
        return unavailable;
    }

    public static AtomicLong eventStart() {
        return started;
    }

    public static AtomicLong eventError() {
        return failed;
    }

    public static AtomicLong eventDone() {
        return done;
    }
}
