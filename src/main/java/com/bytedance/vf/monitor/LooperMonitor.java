/*
 * Hooks the main Looper's message-logging Printer to see when each main-thread dispatch starts and
 * ends. It runs tasks at set offsets into that dispatch on the shared worker thread. install swaps
 * in loggingPrinter and keeps the earlier Printer, so that Printer still gets every line. A start
 * line records startTime and posts message 0; an end line posts message 1. handleMessage then runs
 * the registered tasks: key 0 right at the start, positive keys through delayed message 2, and
 * Integer.MAX_VALUE only at dispatch end.
 */
package com.bytedance.vf.monitor;

import app.codec.Base64DecoderKt;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Printer;
import android.util.SparseArray;

import com.guard.text.codec.StringDecoder;
import com.bytedance.device.info.DebugLog;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

/**
 * 通过Looper.setMessageLogging监控主线程的消息派发
 */
public class LooperMonitor implements Handler.Callback {

    /**
     * Runs on the main thread for every logged line. The check against itself keeps forwarding
     * from calling this same Printer again and again.
     */
    private static final Printer loggingPrinter = new Printer() {
        @Override
        public void println(String x) {
            if (x == null) {
                return;
            }
            if (x.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183))) {
                LooperMonitor.getInstance().dispatchStart(x);
            } else if (x.startsWith(StringDecoder.decode(new byte[]{}, 149))) {
                LooperMonitor.getInstance().dispatchEnd(x);
            }
            if (getOriginalPrinter() != null && getOriginalPrinter() != getLoggingPrinter()) {
                getOriginalPrinter().println(x);
            }
        }
    };
    private static LooperMonitor instance;
    private static Printer originalPrinter;
    private Handler handler;
    /**
     * Index in scheduledTasks of the next key group to run; it is reset to 0 at each dispatch
     * start.
     */
    private int nextIndex = 0;
    /**
     * Keyed by offset in ms from dispatch start. SparseArray keeps keys sorted ascending, and
     * handleMessage relies on that to walk them in time order and to find MAX_VALUE as the last
     * key.
     */
    private final SparseArray<List<Runnable>> scheduledTasks = new SparseArray<>();
    private long startTime;
    private long endTime;
    private boolean started;
    private final List<Printer> startPrinters = new LinkedList<>();
    private final List<Printer> endPrinters = new LinkedList<>();
    private boolean initialized = false;

    /**
     * The handler sits on the shared WorkerThreads looper, so handleMessage and the tasks run
     * there. Creating the singleton also installs the Printer.
     */
    private LooperMonitor() {
        HandlerThread thread = WorkerThreads.getThread();
        this.handler = new Handler(thread.getLooper(), this);
        install();
    }

    /**
     * Looper exposes only a setter for this Printer, so the current one is read by reflection. Any
     * failure returns null, which just means no lines are forwarded.
     */
    private Printer readMainLoggingPrinter() {
        try {
            Class<?> looperKlass = Class.forName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29));
            Field field = looperKlass.getDeclaredField(StringDecoder.decode(new byte[]{}, 123));
            field.setAccessible(true);
            return (Printer) field.get(Looper.getMainLooper());
        } catch (Exception e) {
            DebugLog.logError(e);
        }
        return null;
    }

    public static Printer getOriginalPrinter() {
        return originalPrinter;
    }

    public static Printer getLoggingPrinter() {
        return loggingPrinter;
    }

    public static LooperMonitor getInstance() {
        if (instance == null) {
            synchronized (LooperMonitor.class) {
                if (instance == null) {
                    instance = new LooperMonitor();
                }
            }
        }

        return instance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // If another start message is still queued, this message belongs to a dispatch that
            // has already been replaced, so it is dropped.
            if (handler.hasMessages(0)) {
                // 还有未处理的开始消息
                return true;
            }
            switch (msg.what) {
                case 0:
                    nextIndex = 0;
                    // Offset-0 tasks, when present, are always the first key. They run at once,
                    // and nextIndex moves past them.
                    if (scheduledTasks.size() != 0 && scheduledTasks.keyAt(0) == 0) {
                        runAll(scheduledTasks.valueAt(0));
                        ++nextIndex;
                    }
                    break;
                case 1:
                    // The end message cancels any pending timed task, so offsets longer than the
                    // dispatch do not run for it. Only MAX_VALUE tasks run, and the return skips
                    // the rescheduling step.
                    handler.removeMessages(2);
                    if (scheduledTasks.size() != 0 && scheduledTasks.keyAt(scheduledTasks.size() - 1) == Integer.MAX_VALUE) {
                        runAll(scheduledTasks.get(Integer.MAX_VALUE));
                    }
                    return true;
                case 2:
                    // 执行定时任务
                    runAll(scheduledTasks.valueAt(nextIndex));
                    ++nextIndex;
                    break;
            }

            if (nextIndex < scheduledTasks.size()) {
                // 安排下次需要执行的定时任务
                long nextFrameTime = scheduledTasks.keyAt(nextIndex);
                if (nextFrameTime == Integer.MAX_VALUE) {
                    // 最后一次执行需要在派发结束时执行，不在这里排
                } else {
                    // Example: with keys 0, 100 and 500, the start runs group 0, sets nextIndex to
                    // 1 and posts message 2 for startTime plus 100. After that group runs, the
                    // next message goes at startTime plus 500. Both times use the uptimeMillis
                    // clock.
                    handler.sendEmptyMessageAtTime(2, startTime + nextFrameTime);
                }
            }
        } catch (Throwable e) {
        }
        return true;
    }

    /**
     * 安装
     */
    public void install() {
        // Guarded so that a repeat call does not read back loggingPrinter as the original.
        if (initialized) {
            return;
        }
        initialized = true;

        originalPrinter = readMainLoggingPrinter();
        // Prevents the Printer from forwarding to itself.
        if (originalPrinter == loggingPrinter) {// 原始Printer是LooperMonitor本身时置空
            originalPrinter = null;
        }
        // 设置自己的Printer
        Looper.getMainLooper().setMessageLogging(loggingPrinter);
    }

    /************ 监听派发事件 ************/

    /**
     * 派发事件结束
     */
    public void dispatchEnd(String line) {

        endTime = SystemClock.uptimeMillis();

        try {
            // Removing message 2 here, from the main thread, cancels a pending timed task before
            // the end message is even handled.
            handler.removeMessages(2);
            dispatchPrintln(endPrinters, line);
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            DebugLog.logError(e);
        }
    }

    /**
     * Runs the event once, at millisFromStart.
     */
    public void schedule(long millisFromStart, Runnable event) {
        scheduleRepeated(millisFromStart, event, 1, 0);
    }

    /**
     * Adds the event count times, at millisFromStart, then millisFromStart plus the interval, and
     * so on. For example, 100, 3 and 50 give keys 100, 150 and 200. A negative offset adds
     * nothing, and so does a count of 0.
     */
    public void scheduleRepeated(long millisFromStart, Runnable event, int count, long timeIntervalMillis) {
        if (millisFromStart < 0) {
            // 0表示在start后立刻执行
            // MAX_VALUE表示在end时才执行
            return;
        }

        for (int i = 0; i < count; ++i) {
            List<Runnable> row = scheduledTasks.get((int) millisFromStart);
            if (row == null) {
                // The re-check inside the lock stops two callers from each creating a list for the
                // same key.
                synchronized (scheduledTasks) {
                    row = scheduledTasks.get((int) millisFromStart);
                    if (row == null) {
                        row = new LinkedList<>();
                        scheduledTasks.put((int) millisFromStart, row);
                    }
                }
            }
            row.add(event);
            millisFromStart += timeIntervalMillis;
        }
    }

    /**
     * 派发事件开始
     */
    public void dispatchStart(String line) {

        // MonitorStarter.start(32) runs once, on the first dispatch seen.
        if (!started) {
            MonitorStarter.start(32);
            started = true;
        }
        startTime = SystemClock.uptimeMillis();

        try {
            dispatchPrintln(startPrinters, line);
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            DebugLog.logWarn(e);
        }
    }

    /**
     * A task that throws stops the rest of its group; the exception is logged and not passed on to
     * the handler thread.
     */
    private static void runAll(List<? extends Runnable> runnables) {
        if (runnables == null || runnables.isEmpty()) {
            return;
        }
        try {
            for (Runnable runnable : runnables) {
                runnable.run();
            }
        } catch (Exception e) {
            DebugLog.logWarn(e);
        }
    }

    private synchronized void dispatchPrintln(List<? extends Printer> printers, String line) {
        if (printers == null || printers.isEmpty()) {
            return;
        }
        try {
            for (Printer printer : printers) {
                printer.println(line);
            }
        } catch (Exception e) {
            DebugLog.logWarn(e);
        }
    }
}
