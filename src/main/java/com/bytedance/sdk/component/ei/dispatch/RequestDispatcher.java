/*
 * Uploads batches of cached log items and feeds each outcome back into the current worker. submit
 * reads the worker from the TaskDispatcher into a shared field. It then either calls startTask,
 * when the SdkContext has a callback, or hands the batch to a ReportConfig executor that runs
 * doRequest. doRequest sends the batch through SessionImpl, handleResponse turns the ReportInfo
 * into a result code, and finishRequest records it and chooses follow-up work by code.
 * pendingCount tracks batches in flight, while retryCount and lastRetryTime pace the delayed
 * message-3 retries.
 */
package com.bytedance.sdk.component.ei.dispatch;

import com.guard.runtime.builder.support.BuilderAppender;
import app.codec.Base64DecoderKt;

import android.os.Handler;

import com.shield.core.text.StringDecoder;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.ReportConfig;
import com.bytedance.sdk.component.event.api.ResponseListener;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.ei.session.SessionImpl;
import com.bytedance.sdk.component.ei.session.SessionRegistry;
import com.bytedance.sdk.component.net.dispatch.EventSink;
import com.bytedance.sdk.component.event.report.CacheLog;
import com.bytedance.sdk.component.event.report.EventReporter;
import com.bytedance.sdk.component.event.report.StatsReporter;
import com.bytedance.sdk.component.signing.PriorityTask;
import com.bytedance.sdk.component.dispatch.DeviceInfoProvider;
import com.bytedance.sdk.component.dispatch.TaskDispatcher;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestDispatcher {

    private final SdkContext config;

    /**
     * Backoff counter, raised by each type-3 scheduleRetry and reset to zero by handleRetry; its
     * value selects the delay multiplier.
     */
    public final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Batches in flight: raised before a batch is queued on an executor or passed to startTask,
     * and lowered once doRequest has sent it or failed.
     */
    public final AtomicInteger pendingCount = new AtomicInteger(0);


    private final TaskDispatcher strategy;

    /**
     * Time of the last 509-triggered retry, used to allow at most one per 15000 ms; handleRetry
     * resets it to 0 so the next 509 is not held back. Volatile because it is written from
     * executor threads.
     */
    private volatile long lastRetryTime = 0;

    /**
     * Worker used by finishRequest; each submit replaces it, so a response is finished against the
     * most recently submitted worker, not necessarily the one current when its batch was sent.
     */
    private MessageDispatcher state;

    public RequestDispatcher(SdkContext config, TaskDispatcher strategy) {
        this.config = config;
        this.strategy = strategy;
    }

    /**
     * 上报一批日志并处理响应结果，完成后递减pendingCount
     */
    private void doRequest(List<CacheItem> list, boolean b, long j, int i, Object s) {
        try {
            // The list must be non-empty: an empty list throws here, which lands in the catch
            // below as an error.
            CacheItem firstItem = list.get(0);
            StatsReporter.report(DeviceInfoProvider.eventStart(), 1, config);
            // The first item's version decides the format for the whole batch. Version 0 goes
            // through sendBatch and listener notification; any other version wraps each item's
            // JSON in one array under a single key and sends that object.
            boolean isEncrypted = firstItem.getVersion() != 0;
            ReportInfo reportInfo;
            if (!isEncrypted) {
                reportInfo = SessionImpl.getInstance().sendBatch(list);
                notifyListeners(reportInfo, list);
                if (reportInfo != null) {
                    EventReporter.reportEventsWithTag(list, reportInfo.path, config);
                }
            } else {
                JSONObject req = new JSONObject();
                try {
                    JSONArray arr = new JSONArray();
                    for (CacheItem txt : list) {
                        arr.put(txt.toJson());
                    }
                    req.put(StringDecoder.decodeAndDecrypt(new byte[]{-29, -105, -12, -115, -10, -105, -23, 43, 120, 96}, 114), arr);
                } catch (Exception e) {
                    CacheLog.error(
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{72, 88, 103, 73, 100, 120, 66, 99, 10}, 225),
                            StringDecoder.decodeAndDecrypt(new byte[]{40, 91, 54, 85, 125, 38, 76, -124, -63, -35, -101, 107, 76, 104, 48}, 225)
                                    + e.getMessage(), config);
                }

                reportInfo = SessionImpl.getInstance().send(req);

            }

            // Decremented before handleResponse, so the count covers only the send itself, not the
            // follow-up handling.
            pendingCount.decrementAndGet();

            handleResponse(b, reportInfo, list, j, s, i);
        } catch (Throwable e) {
            CacheLog.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188), StringDecoder.decodeAndDecrypt(new byte[]{}, 186) + e.getMessage(), config);
            StatsReporter.report(DeviceInfoProvider.eventError(), 1, config);
            pendingCount.decrementAndGet();
        }
    }

    /**
     * The timestamp j is taken once here and passed down to recordResponse as the batch start
     * time. When the context has a callback, startTask is used and attachBatchInfo is skipped.
     */
    public void submit(final List<CacheItem> list, final boolean z, final String str, int cacheLen, final Object s, EventSink callback) {
        this.state = strategy.getWorker();
        long j = System.currentTimeMillis();
        EventReporter.logUploadResult(list, cacheLen, str, config);
        if (config.getCallback() != null) {
            startTask(list, z, j, s, cacheLen);
            return;
        }
        EventReporter.attachBatchInfo(list, str, callback);
        dispatch(list, z, j, cacheLen, s);
    }


    /**
     * With no ReportConfig or no executor, the batch is dropped without touching pendingCount.
     */
    private void dispatch(final List<CacheItem> items, final boolean b, final long j, final int i, final Object f) {
        final ReportConfig reportConfig = config.getReportConfig();
        if (reportConfig == null) return;

        Executor executor = reportConfig.getExecutor();
        // Items of type 1 at the head of the batch select the background executor; if that
        // executor is null, nothing is sent.
        if (items.get(0).getType() == 1) {
            // 特殊报告使用专用线程池
            executor = reportConfig.getBackgroundExecutor();
        }
        if (executor != null) {
            // Counted before execute, so the time spent queued is included.
            pendingCount.incrementAndGet(); // 递增计数

            executor.execute(new PriorityTask(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196)) {
                @Override
                public void run() {
                    doRequest(items, b, j, i, f);
                }
            });
        }
    }

    /**
     * Runs only for valid responses. For each type-1 item, one key/value pair is built and given
     * to every non-null listener; for example, 3 items of which 2 are type 1, with 2 listeners,
     * give 4 onReport calls.
     */
    private void notifyListeners(final ReportInfo info, final List<CacheItem> items) {
        if (info == null || !info.valid) {
            return;
        }
        final List<ResponseListener> listeners = SessionRegistry.getListeners();
        if (items != null && listeners != null && listeners.size() != 0) {
            for (CacheItem item : items) {
                if (item.getType() == 1) {
                    String key = EventReporter.getReportMessage(item, config);
                    String value = EventReporter.getPayloadValue(item, config);
                    for (ResponseListener listener : listeners) {
                        if (listener != null) {
                            listener.onReport(key, value);
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the batch as pending and reports a start event; pendingCount is decremented here only
     * in the exception branch.
     */
    private void startTask(final List<CacheItem> items, final boolean b, final long j, final Object s, final int i) {
        pendingCount.incrementAndGet();
        StatsReporter.report(DeviceInfoProvider.eventStart(), 1, config);
        try {
            // 这里只创建任务对象
            new Object() {
            };
        } catch (Exception exception) {
            CacheLog.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161) + exception.getMessage(), config);
            StatsReporter.report(DeviceInfoProvider.eventError(), 1, config);
            pendingCount.decrementAndGet();
        }
    }


    /**
     * When b is true, the response is not finished at all.
     */
    private void handleResponse(boolean b, ReportInfo info, List<CacheItem> items, long j, Object o, int i) {
        if (b) {
            return;
        }

        // Code mapping: a missing info or a cancelled request gives -1; a negative code, 510 or
        // 511 gives -2; for an invalid response, 500–508 or anything above 513 also gives -2. For
        // example, an invalid 503 becomes -2, an invalid 509 stays 509, and a valid 503 stays 503.
        if (info == null) {
            finishRequest(-1, items, j, o, i, null);
            return;
        }

        int result = info.code;
        if (info.cancelled) {
            result = -1;
        } else if (result < 0) {
            result = -2;
        }
        if (result == 510 || result == 511) {
            result = -2;
        }

        if (!info.valid) {
            if (result >= 500 && result < 509 || result > 513) {
                result = -2;
            }
        }

        if (items != null) {
            items.size();
            pendingCount.get();
        }
        finishRequest(result, items, j, o, i, info);
    }

    /**
     * Locks on s, so s must be non-null. Nothing happens, including the notify, unless both list
     * and the current worker exist.
     */
    private void finishRequest(int code, List<CacheItem> list, long j, Object s, int i, ReportInfo reportInfo) {
        MessageDispatcher worker = state;
        synchronized (s) {
            if (list != null && worker != null) {
                Handler handler = worker.getHandler();
                EventReporter.recordResponse(code, list, j, config, reportInfo);
                // The request engine receives the code before any branching.
                worker.getRequestEngine().send(code, list, i);

                ReportConfig reportConfig = config.getReportConfig();
                if (reportConfig != null) {
                    reportConfig.onBatchFinished();
                }

                // 200 and -1 go to handleRetry with state 0, or schedule message 72 if the
                // strategy is stopped. 0 and -2 log the network description, set state 2 and go to
                // handleRetry. 509 sets state 1 and may schedule a retry. Any other code is only
                // recorded.
                switch (code) {
                    case 200:
                    case -1:
                        if (strategy.isStopped()) {
                            CacheLog.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75), StringDecoder.decodeAndDecrypt(new byte[]{}, 182), config);
                            worker.scheduleMessage(72, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9));
                        } else {
                            strategy.setState(0);
                            handleRetry(handler, list, worker);
                        }
                        break;
                    case 0:
                    case -2:
                        if (reportConfig != null) {
                            CacheLog.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 60),
                                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 78) + reportConfig.describeNetwork(config.getContext()) + StringDecoder.decodeAndDecrypt(new byte[]{}, 227) + code, config);
                        }
                        strategy.setState(2);
                        handleRetry(handler, list, worker);
                        break;
                    case 509:
                        if (EventReporter.isFirstReportable(list, config)) {
                            strategy.setState(1);
                            // For example, after a 509 at t = 0 s schedules a retry, another 509
                            // at t = 10 s schedules nothing, because a message 3 is pending or
                            // less than 15000 ms has passed.
                            if (!handler.hasMessages(3) && System.currentTimeMillis() - lastRetryTime >= 15000) {
                                lastRetryTime = System.currentTimeMillis();
                                scheduleRetry(3, 15000, handler);
                            }
                        }
                        break;
                }

                // When i is 72, one thread waiting on s is woken after the response is fully
                // handled, while the lock is still held.
                if (i == 72) {
                    s.notify();
                }
            }
        }
    }

    /**
     * Acts only when the worker reports itself available and the first item is reportable. It then
     * cancels any pending message-3 retry, resets the backoff state and asks the worker to send
     * message 72.
     */
    private void handleRetry(Handler handler, List<CacheItem> list, MessageDispatcher worker) {
        boolean networkAvailable = worker.isAvailable();
        boolean shouldUpload = EventReporter.isFirstReportable(list, config);
        if (networkAvailable && shouldUpload) {
            if (handler.hasMessages(3)) {
                handler.removeMessages(3);
            }
            retryCount.set(0);
            lastRetryTime = 0;
            CacheLog.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34), StringDecoder.decodeAndDecrypt(new byte[]{}, 209), config);
            StatsReporter.report(DeviceInfoProvider.eventDone(), 1, config);
            worker.scheduleMessage(72, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209));
        }
    }

    public void scheduleRetry(int messageType, long delayMillis, Handler handler) {
        if (handler == null) {
            CacheLog.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 64),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 233), config);
            return;
        }

        // Only type 3 is scheduled; any other type is just logged.
        if (messageType == 3) {
            // Removing the queued message keeps at most one type-3 retry pending.
            if (handler.hasMessages(messageType)) {
                handler.removeMessages(messageType);
            }

            int currentRetry = retryCount.incrementAndGet();
            // The multiplier cycles through 1 to 4: with 15000 ms, retries 1 to 4 wait 15, 30, 45
            // and 60 s, and the fifth wait drops back to 15 s.
            long retryDelay = delayMillis * (((currentRetry - 1) % 4) + 1);
            String tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95);
            StringBuilder builder = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 190));
            builder.append(messageType);
            BuilderAppender.appendDecoded(new byte[]{}, 149, builder, currentRetry);
            CacheLog.error(tag,
                    builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203))
                            .append(retryDelay / 1000).toString(), config);

            handler.sendEmptyMessageDelayed(messageType, retryDelay);
        } else {
            CacheLog.error(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 61), config);
        }
    }
}
