/*
 * Checks that the crash monitor's uncaught-exception handler hands a crash both to a registered
 * exception filter and to the handler installed before it, and that it drops a crash coming within
 * 20 seconds of the last one. The setup runs once per JVM through static state, because the
 * handler it installs stays process-wide; before each test the recording lists are cleared and
 * Robolectric's clock is moved past the previous crash's window.
 */
package com.bytedance.monitor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.vf.s.crash.CrashHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CrashMonitorTest {
    /**
     * Records what the default handler installed before the monitor receives, so a test can see
     * the monitor passes crashes on to it.
     */
    private static final List<Throwable> earlierHandler = Collections.synchronizedList(new ArrayList<>());
    /**
     * Records every throwable the registered ExceptionFilter is given.
     */
    private static final List<Throwable> hostFilter = Collections.synchronizedList(new ArrayList<>());
    /**
     * Static because JUnit makes a new instance for each test, while the handler setup must happen
     * only once.
     */
    private static boolean started;
    /**
     * Counts setups, so each one moves the clock further than the one before.
     */
    private static int runs;

    @Before
    public void startMonitor() throws InterruptedException {
        // Each test's application makes the manifest's wallpaper receiver, whose first read of the wallpaper comes
        // 500 ms later on a worker thread and throws under Robolectric (its WallpaperManager shadow can't load): let
        // it reach the default handler before the lists are cleared and the clock moves on
        Thread.sleep(1000);
        if (!started) {
            started = true;
            // Installed before SdkInitializer.init, so the monitor's handler, once it replaces
            // this one, still forwards crashes to it, as the first test checks.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> earlierHandler.add(e));
            Application app = RuntimeEnvironment.getApplication();
            // The ids and empty maps only have to satisfy the listener; the tests rely on this
            // call installing CrashHandler as the default handler.
            SdkInitializer.init(app, new ConfigListener() {
                @Override
                public String getAppId() {
                    return "5001";
                }

                @Override
                public String getDeviceModel() {
                    return "test-device";
                }

                @Override
                public Map<String, Object> getExtraParams() {
                    return Collections.emptyMap();
                }

                @Override
                public Map<String, Object> getDeviceParams() {
                    return Collections.emptyMap();
                }

                @Override
                public Map<String, Integer> getStatusCodes() {
                    return null;
                }

                @Override
                public String getUserId() {
                    return null;
                }

                @Override
                public List<String> getTags() {
                    return null;
                }
            }, true, false, false);
            // The filter records each crash it receives, letting the tests see which crashes the
            // monitor passed on and which it dropped.
            SdkInitializer.registerListener(new ExceptionFilter() {
                @Override
                public boolean handleException(Throwable throwable, Thread thread) {
                    hostFilter.add(throwable);
                    return true;
                }

                @Override
                public boolean shouldIgnore() {
                    return false;
                }
            });
        }
        // Cleared after the sleep, so whatever the failing wallpaper read added is gone before the
        // test begins.
        earlierHandler.clear();
        // On the n-th setup, counting from 0, the clock moves 21 + 50n seconds (21, 71, 121 and so
        // on), always further ahead than the last crash of the test before, which itself advances
        // 21 seconds.
        hostFilter.clear();
        // the clock starts over for each test while the handler keeps the time of its last crash:
        // move past that crash's 20-second window
        ShadowSystemClock.advanceBy(Duration.ofSeconds(21 + 50L * runs++));
    }

    @Test
    public void uncaughtExceptionReachesTheHostAndTheEarlierHandler() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The monitor's handler replaced the recorder as the default, yet it must still reach the
        // recorder.
        assertSame(CrashHandler.getInstance(), handler);

        IllegalStateException crash = new IllegalStateException("boom");
        // A thread that never runs stands for the crashed one; the handler is called directly
        // instead of through a real crash.
        handler.uncaughtException(new Thread("worker"), crash);

        // One entry in each list: the crash reached both the filter and the earlier handler, once
        // each.
        assertEquals(Collections.singletonList(crash), hostFilter);
        assertEquals(Collections.singletonList(crash), earlierHandler);
    }

    @Test
    public void crashesWithinTwentySecondsOfTheLastAreDropped() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        RuntimeException first = new RuntimeException("first");
        RuntimeException again = new RuntimeException("again");
        RuntimeException later = new RuntimeException("later");

        // This crash opens the 20-second window.
        handler.uncaughtException(Thread.currentThread(), first);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(19));
        // At 19 seconds after the first crash this one falls inside the window and is dropped.
        handler.uncaughtException(Thread.currentThread(), again);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // At 21 seconds it is past the window, so it is handled and opens a new one.
        handler.uncaughtException(Thread.currentThread(), later);

        // Only first and later reached the filter, in that order; again is missing.
        assertEquals(2, hostFilter.size());
        assertSame(first, hostFilter.get(0));
        assertSame(later, hostFilter.get(1));
        // Only membership is checked for the earlier handler, so the test holds whatever it
        // received for the dropped crash.
        assertTrue(earlierHandler.contains(later));
    }
}
