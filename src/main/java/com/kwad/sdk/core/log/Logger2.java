/*
 * Every level funnels into println, which prefixes the tag, writes to logcat, then passes the same
 * prefixed tag and message to the printer set through setLogger, if any. Paired names such as d
 * and debug, or i and info, log at the same level, and log writes verbose. Throwables are turned
 * into text by formatThrowable before logging, except in printStackTraceOnly.
 */
package com.kwad.sdk.core.log;

import android.util.Log;

import com.bytedance.device.info.StackTraceFormatter;

/**
 * The SDK's logger: logcat lines under one tag prefix, and an optional printer that receives them too.
 */
public final class Logger2 {
    private static final String PREFIX = "KSAdSDK_";
    /**
     * Volatile, so a printer set on one thread is seen by loggers on others.
     */
    private static volatile LogPrinter printer;

    private Logger2() {
    }

    public static void setLogger(LogPrinter logPrinter) {
        printer = logPrinter;
    }

    private static void println(int level, String tag, String msg) {
        String fullTag = PREFIX + tag;
        // Logcat gets the text "null" for a null message, while the printer below still receives
        // the null as passed.
        Log.println(level, fullTag, msg == null ? "null" : msg);
        // Read once into a local, so a concurrent setLogger(null) between the check and the call
        // cannot cause a null dereference.
        LogPrinter p = printer;
        if (p != null) {
            p.print(level, fullTag, msg);
        }
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void log(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    public static void w(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void w(String tag, Throwable t) {
        println(Log.WARN, tag, formatThrowable(t));
    }

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        // With a null throwable the message ends in a bare newline, since formatThrowable gives an
        // empty string.
        println(Log.ERROR, tag, msg + '\n' + formatThrowable(t));
    }

    public static void printStackTrace(Throwable t) {
        println(Log.ERROR, "Exception", formatThrowable(t));
    }

    public static void printStackTraceOnly(Throwable t) {
        if (t != null) {
            // Goes to standard error only: no tag prefix, no logcat line, and no printer call.
            t.printStackTrace();
        }
    }

    public static String formatThrowable(Throwable t) {
        // Null gives an empty string, so callers can append the result without checks.
        if (t == null) {
            return "";
        }
        return StackTraceFormatter.throwableToString(t);
    }
}
