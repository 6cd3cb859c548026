/*
 * Queues cached report events, decides when each should be sent, and hands them to a sender while
 * coordinating a handler-thread message loop. Events enter through queueEvent. With isEnabled set
 * they go straight out as one-item batches. Otherwise they are posted as message 74, or held in
 * queuedEvents until message 1 drains them. On the handler thread, process checks the pause,
 * availability and delay rules, asks requestEngine to consume and fetch items, and routes them
 * through dispatchBatch either to an immediate sendBatch or into pendingBatch. pendingBatch is
 * flushed by size or by delayed message 5. onStart must run first because it creates the handler
 * every later step posts to.
 */
package com.bytedance.sdk.component.ei.dispatch;

import runtime.strings.builder.codec.TextBuilder;
import runtime.strings.text.codec.TextDecoder;

import android.os.Handler;
import android.os.Message;

import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.ReportConfig;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.dispatch.DeviceInfoProvider;
import com.bytedance.sdk.component.dispatch.TaskDispatcher;
import com.bytedance.sdk.component.net.dispatch.CacheDispatcher;
import com.bytedance.sdk.component.net.dispatch.EventSink;
import com.bytedance.sdk.component.net.dispatch.Dispatcher2;
import com.bytedance.sdk.component.event.report.CacheLog;
import com.bytedance.sdk.component.event.report.EventReporter;
import com.bytedance.sdk.component.event.report.StatsReporter;
import com.stringcodec.core.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageDispatcher extends BaseDispatcher implements Handler.Callback {
    /**
     * Static, so the value read from the batch config in addToBatch is shared by every instance;
     * 10 applies only until a config supplies one.
     */
    private static int batchSize = 10;
    /**
     * Flush delay in milliseconds used by scheduleFlush when the report config has no batch
     * config.
     */
    private static int defaultFlushDelay = 200;
    private final Object lock = new Object();
    private final int maxRetryCount = 50;
    private final long waitTimeoutNanos = 5000000000L;
    private final long timeoutMillis = 5000L;
    /**
     * Items waiting to go out together; filled by addToBatch and emptied when it reaches batchSize
     * or when message 5 fires.
     */
    private final List<CacheItem> pendingBatch = new ArrayList<>();
    /**
     * Events that arrived before message 1 was handled; message 1 drains them under the class lock
     * and then clears the list.
     */
    private final List<CacheItem> queuedEvents = new CopyOnWriteArrayList<>();
    public Dispatcher2 requestEngine;
    /**
     * Joined with a separator and sessionKey to form the key passed to requestEngine.fetch.
     */
    private volatile int currentState = 0;
    private volatile Handler handler;
    private RequestDispatcher scheduler;
    private final AtomicInteger attemptCount = new AtomicInteger(0);
    private final HashMap<String, List<CacheItem>> pendingByKey = new HashMap<>();
    /**
     * Retry counter for message 72 in awaitResponse. Starting from 30, a retry is rescheduled for
     * each new value from 31 to 49 (19 retries); at 50 the counter resets to 0 and retries stop.
     */
    private int retryCount = 30;
    /**
     * Set once message 1 has drained queuedEvents; from then on queueEvent posts message 74
     * instead of buffering.
     */
    private volatile boolean started = false;
    /**
     * Passed unchanged to every scheduler.submit call.
     */
    private EventSink reporter;
    private final String logTag = TextDecoder.decode(new byte[] { }, 151);
    private final String eventName = StringDecoder.decode(new byte[] { }, 252);
    private volatile String sessionKey = StringDecoder.decode(new byte[] { }, 59);

    /**
     * requestEngine is bound to this dispatcher and scheduler performs the actual submission;
     * handler stays null until onStart.
     */
    public MessageDispatcher(SdkContext sdkContext, TaskDispatcher taskDispatcher) {
        super(sdkContext, taskDispatcher);
        this.requestEngine = new CacheDispatcher(sdkContext, this);
        this.scheduler = new RequestDispatcher(sdkContext, taskDispatcher);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes handled: 1 drains startup events, 74 carries one event in obj, 3, 71 and 72 run
        // process with no event, 5 flushes pendingBatch.
        int type = msg.what;

        try {
            // The enabled flag is read once per message and passed down, so one message sees a
            // single consistent value.
            ReportConfig config = sdkContext.getReportConfig();
            boolean isEnabled = config.isEnabled(sdkContext.getContext());

            switch (type) {
                case 3:
                    dispatchType(3, isEnabled);
                    break;
                case 1:
                    // Same class lock as queueEvent, so an event is either added before this drain
                    // and processed here, or sees started as true and is posted as message 74;
                    // none can land in the list after the drain and be lost.
                    synchronized (MessageDispatcher.class) {
                        if (!queuedEvents.isEmpty()) {
                            int size = queuedEvents.size();
                            for (int i = 0; i < size; i++) {
                                handleEvent(queuedEvents.get(i), 1, isEnabled);
                            }
                        }
                        started = true;
                        queuedEvents.clear();
                    }
                    break;
                case 74:
                    handleEvent((CacheItem) msg.obj, 74, isEnabled);
                    break;
                case 72:
                    dispatchTypeNoEvent(72, isEnabled);
                    break;
                case 5:
                    // Copied before clearing because the list is handed to the scheduler while
                    // pendingBatch keeps being reused.
                    ArrayList list = new ArrayList(pendingBatch);
                    pendingBatch.clear();
                    // Passing false makes sendBatch also run awaitResponse for type 5.
                    sendBatch(list, false, StringDecoder.decode(new byte[] { }, 97), 5);
                    break;
                case 71:
                    dispatchTypeNoEvent(71, isEnabled);
            }
        } catch (Throwable e) {
            // Any failure is only logged; the method still returns true, marking the message as
            // handled.
            CacheLog.error(TextDecoder.decode(new byte[] { }, 246), new StringBuilder(TextDecoder.decode(new byte[] { }, 225)).append(e.getMessage()).toString(), sdkContext);
        }

        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The callback is this instance, so every message sent to the handler, including those
        // from taskDispatcher, runs through handleMessage on getLooper()'s thread.
        handler = new Handler(getLooper(), this);

        taskDispatcher.setHandler(handler);

        // Triggers the drain of events queued before the handler existed.
        handler.sendEmptyMessage(1);
    }

    public boolean isAvailable() {
        // Both conditions are needed; a ready SDK with a stopped task dispatcher counts as
        // unavailable.
        return EventReporter.isSdkReady(sdkContext) && taskDispatcher.isRunning();
    }

    public Handler getHandler() {
        return this.handler;
    }

    public Dispatcher2 getRequestEngine() {
        return this.requestEngine;
    }

    private void dispatchType(int type, boolean isEnabled) {
        process(null, type, isEnabled);
    }

    private void dispatchTypeNoEvent(int type, boolean isEnabled) {
        process(null, type, isEnabled);
    }

    /**
     * Depends only on sdkContext: true when the SDK is ready and paused.
     */
    private boolean isBlocked(CacheItem event, boolean isEnabled) {
        return EventReporter.isSdkReady(sdkContext) && sdkContext.isPaused();
    }

    public boolean dispatch(int type, String suffix, CacheItem event) {
        // Returns false without consulting the engine when sdkContext is null.
        return sdkContext == null ? false : requestEngine.consume(type, suffix, event);
    }

    private void process(CacheItem event, int type, boolean isEnabled) {
        if (isBlocked(event, isEnabled)) {
            CacheLog.info(TextDecoder.decode(new byte[] { }, 36), new StringBuilder(StringDecoder.decode(new byte[] { }, 209)).append(EventReporter.getReportTag(event, sdkContext)).toString(), sdkContext);
            return;
        }

        boolean networkAvailable = isAvailable();
        boolean shouldSkip;
        // shouldSkip is true when the event is delayable or the type is 3, e.g. a non-delayable
        // event arriving as message 74 gets false.
        if (!EventReporter.isDelayable(event, sdkContext) && type != 3) {
            shouldSkip = false;
        } else {
            shouldSkip = true;
        }

        boolean eventValid = EventReporter.isSpecialEventCode(type);
        String message = StringDecoder.decode(new byte[] { }, 153);
        StringBuilder msgBuilder = new StringBuilder(StringDecoder.decode(new byte[] { }, 184));
        msgBuilder.append(networkAvailable);
        TextBuilder.appendFlag(new byte[] { }, 80, msgBuilder, shouldSkip);
        String detail = TextBuilder.appendFlagAndBuild(new byte[] { }, 171, msgBuilder, eventValid);
        CacheLog.error(message, detail, sdkContext);

        boolean dispatched = false;
        // Only the case "available, not a special code, and skippable" falls to the deferral
        // branch; for example, type 3 while available and not special is deferred.
        if (!networkAvailable || eventValid || !shouldSkip) {
            // A disabled config stops here, before the engine consumes anything.
            if (!isEnabled) {
                CacheLog.error(TextDecoder.decode(new byte[] { }, 230), StringDecoder.decode(new byte[] { }, 90), sdkContext);
                return;
            }

            dispatched = dispatch(type, StringDecoder.decode(new byte[] { }, 8), event);
            if (dispatched) {
                List<CacheItem> retrieved = requestEngine.fetch(type, event, networkAvailable, currentState + StringDecoder.decode(new byte[] { }, 131) + sessionKey);
                // An empty or null fetch is not a send: pending items are flushed on their timer
                // and dispatched is reported as false.
                if (retrieved != null && retrieved.size() != 0) {
                    CacheLog.warn(TextDecoder.decode(new byte[] { }, 165), new StringBuilder(StringDecoder.decode(new byte[] { }, 116)).append(retrieved.size()).toString(), sdkContext);
                    dispatchBatch(retrieved, type);
                } else {
                    CacheLog.warn(StringDecoder.decode(new byte[] { }, 74), TextDecoder.decode(new byte[] { }, 124), sdkContext);
                    scheduleFlush(StringDecoder.decode(new byte[] { }, 137));
                    dispatched = false;
                }
            } else {
                CacheLog.warn(StringDecoder.decode(new byte[] { }, 167), StringDecoder.decode(new byte[] { }, 29), sdkContext);
                // When the engine refuses the item, per-key pending state is dropped and whatever
                // is already in pendingBatch is left to its flush timer.
                pendingByKey.clear();
                scheduleFlush(StringDecoder.decode(new byte[] { }, 147));
            }
        } else {
            if (type != 3) {
                if (type == 74 || type == 1) {
                    // Deferred events schedule one type-3 pass after 15 s; checking hasMessages(3)
                    // avoids stacking several timers when many events arrive.
                    boolean hasPending = handler.hasMessages(3);
                    CacheLog.error(TextDecoder.decode(new byte[] { }, 55), TextDecoder.decode(new byte[] { }, 67) + String.valueOf(hasPending), sdkContext);
                    if (!hasPending) {
                        scheduler.scheduleRetry(3, 15000L, handler);
                    }
                    return;
                } else {
                    CacheLog.error(TextDecoder.decode(new byte[] { }, 40), TextDecoder.decode(new byte[] { }, 41), sdkContext);
                    return;
                }
            } else {
                CacheLog.error(StringDecoder.decode(new byte[] { }, 70), TextDecoder.decode(new byte[] { }, 133), sdkContext);
                // A deferred type 3 turns directly into a type 72 pass.
                dispatchTypeNoEvent(72, isEnabled);
                return;
            }
        }

        CacheLog.info(TextDecoder.decode(new byte[] { }, 106), StringDecoder.decode(new byte[] { }, 239) + String.valueOf(dispatched), sdkContext);
    }

    /**
     * A null event is ignored.
     */
    public void queueEvent(CacheItem event, boolean isEnabled) {
        if (event == null) {
            return;
        }

        // An enabled send goes straight to the scheduler as a one-item batch without waiting on
        // the lock; before onStart the event is only logged and dropped.
        if (isEnabled) {
             if (handler != null) {
                 ArrayList<CacheItem> list = new ArrayList<>(1);
                 list.add(event);

                 sendBatch(list, true, StringDecoder.decode(new byte[] { }, 167), -1);
                 return;
             } else {
                 CacheLog.error(TextDecoder.decode(new byte[] { }, 75), TextDecoder.decode(new byte[] { }, 103), sdkContext);
                 return;
             }
        }

        // Pairs with the class lock in message 1 so buffering and draining cannot interleave.
        synchronized (MessageDispatcher.class) {
            if (started) {
                Message msg = Message.obtain();
                msg.obj = event;
                msg.what = 74;
                // handler is non-null here because started is only set by message 1, which onStart
                // posts after creating the handler.
                handler.sendMessage(msg);
            } else {
                queuedEvents.add(event);
            }
        }
    }

    /**
     * The message is posted only when the engine accepts it; any failure, including a null
     * handler, is logged and swallowed.
     */
    public void scheduleMessage(int type, String suffix) {
        try {
            ReportConfig config = sdkContext.getReportConfig();
            if (!config.isEnabled(sdkContext.getContext())) {
                CacheLog.error(StringDecoder.decode(new byte[] { }, 2), TextDecoder.decode(new byte[] { }, 241), sdkContext);
                return;
            }

            String tag = suffix + TextDecoder.decode(new byte[] { }, 126);
            boolean dispatched = dispatch(type, tag, null);
            CacheLog.warn(StringDecoder.decode(new byte[] { }, 214), StringDecoder.decode(new byte[] { }, 234) + String.valueOf(dispatched), sdkContext);

            if (dispatched) {
                Message msg = Message.obtain();
                msg.what = type;
                handler.sendMessage(msg);
            }
        } catch (Throwable e) {
            CacheLog.error(e.getMessage(), sdkContext);
        }
    }

    private void handleEvent(CacheItem event, int type, boolean isEnabled) {
        try {
            // Preparation runs before routing; a failure in either step is logged and counted with
            // the error stats key.
            prepareEvent(event);
            process(event, type, isEnabled);
        } catch (Throwable e) {
            CacheLog.error(TextDecoder.decode(new byte[] { }, 105), new StringBuilder(StringDecoder.decode(new byte[] { }, 61)).append(e.getMessage()).toString(), sdkContext);
            StatsReporter.report(DeviceInfoProvider.getErrorKey(), 1, sdkContext);
        }
    }

    private void addToBatch(List<CacheItem> events, String maxSizeKey, int type) {
        pendingBatch.addAll(events);

        ReportConfig config = sdkContext.getReportConfig();
        if (config != null && config.getBatchConfig() != null) {
            // Re-read on every call, so a config change takes effect on the next addition.
            batchSize = config.getBatchConfig().getBatchSize();
        }

        // With batchSize 10, the tenth item sends the whole batch and cancels the pending message
        // 5 so the timer does not fire a second, empty flush.
        if (pendingBatch.size() >= batchSize) {
            if (handler.hasMessages(5)) {
                handler.removeMessages(5);
            }

            ArrayList list = new ArrayList(pendingBatch);
            pendingBatch.clear();
            sendBatch(list, false, TextDecoder.decode(new byte[] { }, 198), type);
        } else {
            // Below the threshold, the flush timer is restarted instead.
            scheduleFlush(maxSizeKey);
        }
    }

    private void prepareEvent(CacheItem event) {
        // Counter is reset for each new event.
        attemptCount.set(0);

        StatsReporter.report(DeviceInfoProvider.getReceivedKey(), 1, sdkContext);
        requestEngine.dispatch(event);
        EventReporter.reportSingleEvent(event, sdkContext, StringDecoder.decode(new byte[] { }, 119));
        EventReporter.attachTimingInfo(event, sdkContext);
    }

    private void scheduleFlush(String maxSizeKey) {
        // Nothing pending, so no timer is armed.
        if (pendingBatch.size() == 0) {
            CacheLog.info(StringDecoder.decode(new byte[] { }, 132), TextDecoder.decode(new byte[] { }, 1), sdkContext);
            return;
        }

        ReportConfig config = sdkContext.getReportConfig();
        // Removing the old message before posting makes each call restart the delay; with 200 ms,
        // adds every 100 ms push the flush back until they stop.
        if (handler.hasMessages(5)) {
            handler.removeMessages(5);
        }
        long delay = defaultFlushDelay;
        if (config != null && config.getBatchConfig() != null) {
            delay = config.getBatchConfig().getFlushDelay();
        }
        handler.sendEmptyMessageDelayed(5, delay);
        pendingBatch.size();
    }

    private void flushBatch(List<CacheItem> events, String maxSizeKey, int type) {
        sendBatch(events, false, maxSizeKey, type);
    }

    private void dispatchBatch(List<CacheItem> events, int type) {
        EventReporter.updateStatsCounters(events, sdkContext);

        // Callers pass only non-empty lists, so index 0 exists; a null first item aborts the whole
        // batch.
        CacheItem cacheItem = events.get(0);
        if (cacheItem == null) {
            CacheLog.error(TextDecoder.decode(new byte[] { }, 13), TextDecoder.decode(new byte[] { }, 255), sdkContext);
            return;
        }

        // Multi-item batches, preview mode and test mode use this shorter rule set.
        boolean largeLogCollection = events.size() > 1 || EventReporter.isPreviewMode(sdkContext) || EventReporter.isTestType(sdkContext);
        if (largeLogCollection) {
            // Only state-0, type-2 items that came in as message 74 are eligible for batching, and
            // level 3 among them is still sent at once.
            if (cacheItem.getState() == 0 && cacheItem.getType() == 2 && type == 74) {
                if (cacheItem.getLevel() == 3) {
                    flushBatch(events, TextDecoder.decode(new byte[] { }, 22), type);
                } else {
                    addToBatch(events, StringDecoder.decode(new byte[] { }, 158), type);
                }
            } else {
                flushBatch(events, TextDecoder.decode(new byte[] { }, 120), type);
            }

            return;
        }

        // Single items: type 1 is sent at once; state 0 with type 2 is sent at once at level 3 and
        // batched otherwise; states 1, 2 and 3 are sent at once; anything else is logged and
        // dropped.
        if (cacheItem.getType() == 1) {
            flushBatch(events, StringDecoder.decode(new byte[] { }, 166), type);
        } else if (cacheItem.getState() == 0 && cacheItem.getType() == 2) {
            if (cacheItem.getLevel() == 3) {
                flushBatch(events, TextDecoder.decode(new byte[] { }, 206), type);
            } else {
                addToBatch(events, TextDecoder.decode(new byte[] { }, 54), type);
            }
        } else if (cacheItem.getState() == 1) {
            flushBatch(events, StringDecoder.decode(new byte[] { }, 121), type);
        } else if (cacheItem.getState() == 3) {
            flushBatch(events, TextDecoder.decode(new byte[] { }, 231), type);
        } else if (cacheItem.getState() == 2) {
            flushBatch(events, StringDecoder.decode(new byte[] { }, 2), type);
        } else {
            CacheLog.error(TextDecoder.decode(new byte[] { }, 214), StringDecoder.decode(new byte[] { }, 123), sdkContext);
        }
    }

    private void sendBatch(List<CacheItem> events, boolean isEnabled, String maxSizeKey, int type) {
        // The shared lock object lets the submitted work notify awaitResponse when it finishes.
        scheduler.submit(events, isEnabled, maxSizeKey, type, lock, reporter);

        // Enabled sends return immediately; every other send goes through awaitResponse.
        if (!isEnabled) {
            awaitResponse(type);
        }
    }

    private void awaitResponse(int type) {
        // Re-arms the flush timer for items still in pendingBatch before reporting the send.
        scheduleFlush(StringDecoder.decode(new byte[] { }, 18));
        EventReporter.onBatchSent(type);

        // Only type 72 blocks the calling thread; other types reset the retry state instead.
        if (type == 72) {
            synchronized (lock) {
                try {
                    // Wait up to 5 s for the upload to notify the lock; an early wake-up while unavailable triggers a retry.
                    long start = System.nanoTime();
                    lock.wait(5000L);
                    long elapsed = System.nanoTime() - start;
                    // Counts as an early wake only if at least 50 ms of the 5 s remained; waking
                    // at 4.9 s (100 ms left) checks availability, waking at 4.97 s (30 ms left) is
                    // treated as a timeout.
                    if (!(elapsed >= 5000000000L) && 5000000000L - elapsed >= 50000000L) {
                        if (!isAvailable()) {
                            // A stopped task dispatcher is only logged; no retry is scheduled.
                            boolean suspended = taskDispatcher.isStopped();
                            if (suspended) {
                                CacheLog.error(StringDecoder.decode(new byte[] { }, 23), StringDecoder.decode(new byte[] { }, 7), sdkContext);
                            } else {
                                StatsReporter.report(DeviceInfoProvider.getUnavailableKey(), 1, sdkContext);

                                int newRetry = retryCount + 1;
                                // Below 50 the incremented count is stored and another 72 is
                                // attempted through scheduleMessage.
                                if (newRetry < 50) {
                                    retryCount = newRetry;
                                    CacheLog.warn(StringDecoder.decode(new byte[] { }, 193), new StringBuilder(StringDecoder.decode(new byte[] { }, 215)).toString() + retryCount, sdkContext);
                                    scheduleMessage(72, StringDecoder.decode(new byte[] { }, 216));
                                } else {
                                    // At the ceiling the counter restarts at 0 and queued 72
                                    // retries are cancelled.
                                    retryCount = 0;
                                    if (handler.hasMessages(72)) {
                                        handler.removeMessages(72);
                                    }
                                    CacheLog.error(TextDecoder.decode(new byte[] { }, 239), new StringBuilder(TextDecoder.decode(new byte[] { }, 43)).toString() + retryCount, sdkContext);
                                }
                            }
                        } else {
                            CacheLog.error(StringDecoder.decode(new byte[] { }, 145), TextDecoder.decode(new byte[] { }, 117), sdkContext);
                        }
                    } else {
                        CacheLog.error(StringDecoder.decode(new byte[] { }, 221), TextDecoder.decode(new byte[] { }, 105), sdkContext);
                    }
                } catch (InterruptedException interEx) {
                    CacheLog.error(StringDecoder.decode(new byte[] { }, 132), new StringBuilder(StringDecoder.decode(new byte[] { }, 186)).append(interEx.getMessage()).toString(), sdkContext);
                }
            }
        } else {
            // Any non-72 send resets the retry counter and cancels queued 72 retries.
            retryCount = 0;

            if (handler.hasMessages(72)) {
                handler.removeMessages(72);
            }
        }
    }
}
