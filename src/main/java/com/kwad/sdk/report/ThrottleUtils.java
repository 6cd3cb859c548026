/*
 * Static helpers shared by the reporting classes: a single-worker executor for rule matching,
 * null-safe list and close helpers, reciprocal rounding for reported rates, and tag and message
 * formatting for Logger2. onDebug and onError have empty bodies, so calls to them do nothing.
 */
package com.kwad.sdk.report;

import app.util.log.Logger2;
import app.codec.Base64DecoderKt;

import support.strings.text.builder.TextBuilder;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.runtime.strings.codec.StringDecoder;

import java.io.Closeable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThrottleUtils {
    private static final AtomicInteger threadCounter = new AtomicInteger(1);
    /**
     * One core and one maximum thread with an unbounded queue: tasks run one at a time in
     * submission order and are never refused for lack of room.
     */
    private static final ExecutorService executor = new ThreadPoolExecutor(
            1, 1, 0,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadFactory() {
                @Override
                public final Thread newThread(Runnable r) {
                    final ThreadGroup group = Thread.currentThread().getThreadGroup();
                    // Each new worker gets a fixed prefix plus a counter that starts at 1.
                    final String name = new StringBuilder(StringDecoder.decode(new byte[]{}, 124)).append(getThreadCounter().getAndIncrement()).toString();
                    final Thread th = new Thread(group, r, name, 0);
                    // A new Thread inherits daemon status from the thread that creates it;
                    // clearing the flag keeps workers non-daemon either way.
                    if (th.isDaemon()) {
                        th.setDaemon(false);
                    }
                    return th;
                }
            }
    );
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isNullOrEmpty(@Nullable List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Null is ignored, and any Throwable from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable tr) {
                // empty.
            }
        }
    }

    public static double invert(double value) {
        // Going through Double.toString keeps the short decimal form, so 0.1 becomes 0.1 instead
        // of its long binary expansion.
        BigDecimal a = new BigDecimal(Double.toString(1));
        BigDecimal b = new BigDecimal(Double.toString(value));
        // Rounded to scale 0 half up: 1 / 0.4 = 2.5 gives 3, and 1 / 0.25 gives 4. A value of 0
        // makes divide throw ArithmeticException; ThrottleManager only sets rates above 0.
        return a.divide(b, 0, RoundingMode.HALF_UP).doubleValue();
    }

    public static void disconnect2(URLConnection conn) {
        try {
            // Only HTTP connections are disconnected; other URLConnection types are left as they
            // are, and errors are swallowed.
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        } catch (Throwable tr) {
            // empty.
        }
    }

    private static String getEmptyString() {
        return "";
    }

    public static void onDebug() {
    }

    public static void onError() {

    }

    public static void execute(Task task) {
        // Returns at once; the task runs later on the single worker thread.
        executor.execute(task);
    }

    public static AtomicInteger getThreadCounter() {
        return threadCounter;
    }

    private static String buildTag(String tag) {
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 87)).append(tag).toString();
    }

    private static String buildMessage(String message) {
        return TextBuilder.create(message).append(Base64DecoderKt.decode(new byte[]{}, 184)).append(getEmptyString()).toString();
    }

    public static void logDebug(String tag, String msg) {
        // The tag gets a fixed prefix and the message a fixed suffix before both go to
        // Logger2.debug.
        Logger2.debug(buildTag(tag), buildMessage(msg));
    }
}
