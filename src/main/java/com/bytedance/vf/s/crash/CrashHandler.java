/*
 * Acts as the process-wide default uncaught-exception handler, created once through getInstance,
 * which installs it and remembers the handler that was there before. On each uncaught exception it
 * skips repeats within 20 seconds, asks the configured filter whether to handle the exception,
 * notifies listeners and passes the exception to the callback if the callback accepts it.
 * Afterwards, including when reporting itself fails, the exception is forwarded to the extra
 * handlers and then to the previous handler, so the existing crash behaviour still runs.
 */
package com.bytedance.vf.s.crash;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.os.SystemClock;

import com.OO.OOO.oo.O;
import com.bytedance.monitor.core.AppState;
import com.bytedance.monitor.core.ExceptionFilter;
import com.bytedance.monitor.core.SdkHolder;
import com.bytedance.device.info.DebugLog;
import com.bytedance.device.info.StackTraceFormatter;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.HashSet;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler pre;
    private HashSet<Thread.UncaughtExceptionHandler> inners = new HashSet<>();
    private CrashCallback callback;
    /**
     * Uptime in milliseconds at which the last exception was handled; -1 before any.
     */
    private long lastCatchException = -1;

    private CrashHandler() {
        install();
    }

    private void install() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // If this handler is already the default, installing again changes nothing, so the
        // previous handler is not replaced by this handler itself.
        if (handler != this) {
            Thread.setDefaultUncaughtExceptionHandler(this);
            if (pre == null) {
                pre = handler;
            } else {
                inners.add(handler);
            }
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Ignore exceptions that arrive within 20 seconds of the last one caught,
        // so that a crash loop does not produce a lot of duplicate records.
        if (SystemClock.uptimeMillis() - lastCatchException < 20 * 1000) {
            // Returning here also skips notifyInners, so an exception dropped by this window never
            // reaches the previous handler.
            return;
        }
        long timestamp = System.currentTimeMillis();
        try {
            // The time is recorded before filtering, so even an exception the filter rejects
            // starts a new 20-second window.
            lastCatchException = SystemClock.uptimeMillis();
            boolean accepted = checkFilter(t, e);
            if (accepted) {
                // reading the instance loads AppState if it is not loaded yet
                AppState state = AppState.INSTANCE;
                notifyListeners(t, e);
                // With no callback set, an accepted exception is still passed on to the listeners
                // and the handler chain but produces no report.
                if (callback != null) {
                    if (callback.shouldReport(e)) {
                        callback.onCrash(timestamp, t, e);
                        LogUtils.log(O.ooO0OOoO(new byte[]{}, 222), ooO0OOoO.ooO0OOoO(new byte[]{}, 53).concat(String.valueOf(e)));
                    }
                }
            }
        } catch (Throwable ignore) {
            try {
                DebugLog.logWarn(ignore);
            } finally {
                // The finally block forwards the exception even if logging the failure throws, and
                // the return below keeps the chain from being called a second time.
                notifyInners(t, e);
            }
            return;
        }
        notifyInners(t, e);
    }

    public void setCallback(CrashCallback callback) {
        this.callback = callback;
    }

    private void notifyInners(Thread t, Throwable e) {
        try {
            // Each extra handler runs in its own try, so one that throws does not stop the others;
            // the previous handler is always called last.
            for (Thread.UncaughtExceptionHandler inner : inners) {
                try {
                    inner.uncaughtException(t, e);
                } catch (Throwable ignore) {
                }
            }

            pre.uncaughtException(t, e);
        } catch (Throwable ignore) {
        }
    }

    private boolean checkFilter(Thread t, Throwable e) {
        ExceptionFilter filter = SdkHolder.getNetSettings().getExceptionFilter();
        // When no filter is configured or the filter throws, the exception is treated as accepted.
        if (filter != null) {
            try {
                return filter.handleException(e, t);
            } catch (Throwable ignored) {
            }
        }
        return true;
    }

    private void notifyListeners(Thread t, Throwable e) {
        List<Object> listeners = SdkHolder.getNetSettings().getListeners();
        AppState state = AppState.INSTANCE;
        // For each listener the throwable is formatted; an error while doing so is logged and the
        // loop goes on to the next listener.
        for (Object listener : listeners) {
            try {
                StackTraceFormatter.throwableToString(e);
            } catch (Throwable ignored) {
                DebugLog.logError(ignored);
            }
        }
    }

    private static CrashHandler instance = null;

    public static CrashHandler getInstance() {
        // Creating the instance runs install, so the first call is what puts this handler in place
        // as the default.
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }
}
