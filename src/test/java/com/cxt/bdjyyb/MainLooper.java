package com.cxt.bdjyyb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** For tests whose work runs on other threads and answers on the main thread. */
public final class MainLooper {
    private MainLooper() {
    }

    /** Runs the main looper while other threads work, until {@code done} holds or {@code millis} have passed. */
    public static void runUntil(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
