/*
 * Keeps an in-memory FIFO queue of ad log requests that may be resent, with limits read once from
 * the app config. reportAdLog builds a record or reuses one, refuses it once its retry count
 * reaches the maximum, evicts the oldest entry when the queue is full, and then appends.
 * takeForRetry removes the head, drops it if it is older than the timeout, and otherwise
 * increments its retry count and returns it. flushOnUiThread asks CommercialReporter to flush when
 * records are waiting. Each step reports a statistic with the current queue size through
 * AdLogReporter.
 */
package com.kwad.sdk.core.adlog.retry;

import strguard.runtime.cipher.table.core.StringDecryptor;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonCreator;
import com.kwad.sdk.core.adlog.AdEventParams;
import com.kwad.sdk.core.adlog.CommercialReporter;
import com.kwad.sdk.core.adlog.data.AdClickLogInfo;
import com.kwad.sdk.core.adlog.report.AdLogReporter;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ExceptionFormatter;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.StringUtils;
import com.strguard.table.decode.StringDecoder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class AdLogQueue {

    /**
     * Parsed once in the constructor; isDisabled treats a null value as switched off.
     */
    private final AdLogConfig config;

    /**
     * CopyOnWriteArrayList lets size() and isEmpty checks run without a lock, while the head
     * removal and the append go through synchronized helpers. Records are appended at the tail and
     * taken from index 0.
     */
    private final List<AdLogRecord> pendingRecords = new CopyOnWriteArrayList<>();

    public static AdLogQueue getInstance() {
        return AdLogQueue.InstanceHolder.getInstance();
    }

    /**
     * Returns null when the queue is empty. Being synchronized keeps the emptiness check and the
     * removal atomic with respect to addRecord.
     */
    @Nullable
    private synchronized AdLogRecord pollRecord() {
        if (StringUtils.isEmpty(this.pendingRecords)) {
            return null;
        }
        return pendingRecords.remove(0);
    }

    /**
     * 配置为空或未启用时跳过所有处理
     */
    private boolean isDisabled() {
        return config == null || !config.enabled;
    }

    /**
     * 启用过滤时只有类型 1/2 才进入重试队列
     */
    private boolean isFilterEnabled() {
        return config != null && config.filterEnabled;
    }

    /**
     * Null data counts as not retryable, so when filtering is on, a call without ad data queues
     * nothing.
     */
    private static boolean isRetryableType(AdClickLogInfo adLogData) {
        if (adLogData == null) {
            return false;
        }
        return adLogData.type == 1 || adLogData.type == 2;
    }

    /**
     * 在 UI 线程中刷新待重试记录
     */
    public final void flushOnUiThread() {
        // Scheduling is skipped when the queue is disabled or empty, and any Throwable is reported
        // instead of thrown to the caller.
        try {
            if (isDisabled()) {
                return;
            }
            if (StringUtils.isEmpty(this.pendingRecords)) {
                return;
            }
            ExceptionFormatter.runOnUiThread(new AsyncTask2() {
                @Override
                public final void doTask() {
                    CommercialReporter.flushPending();
                }
            });
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * The record leaves the queue whether or not it has expired. Passing it back to reportAdLog as
     * existing queues it again with its retry count and createdAt kept.
     */
    @Nullable
    public final AdLogRecord takeForRetry() {
        AdLogRecord record = pollRecord();
        if (record == null) {
            return null;
        }
        // The size is taken after the removal, so it excludes the record being handled.
        int queueSize = pendingRecords.size();
        AdLogReporter.reportDownloadEvent(record, this.config, queueSize);
        long elapsedMs = System.currentTimeMillis() - record.createdAt;
        // 1000L makes the product a long. For example, with a timeout of 60 s the threshold is
        // 60000 ms: a record created 61000 ms ago is dropped and null is returned, while one
        // created 59000 ms ago is handed out.
        boolean expired = elapsedMs > this.config.retryTimeoutSeconds * 1000L;
        if (expired) {
            AdLogReporter.reportPlayEvent(record, this.config, pendingRecords.size(), elapsedMs);
            Logger2.i(StringDecoder.decode(new byte[] {}, 67),
                    new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[] {}, 131))
                            .append(elapsedMs)
                            .append(StringDecoder.decode(new byte[] {}, 235))
                            .append(record).toString());
            return null;
        }
        // Only records that are handed out are counted, so retryCount equals the number of times
        // the record has left the queue for a resend.
        record.retryCount += 1;
        AdLogReporter.reportProgressEvent(record, this.config, pendingRecords.size(), elapsedMs);
        Logger2.i(StringDecryptor.decodeAndDecrypt(new byte[] {}, 99),
                new StringBuilder(StringDecoder.decode(new byte[] {}, 250))
                        .append(record).toString());
        return record;
    }

    /**
     * With filtering off, every type is queued; with it on, only types 1 and 2 are. A non-null
     * existing record keeps its url, payload, data and createdAt, and only requestType and
     * extraInfo are overwritten.
     */
    public final void reportAdLog(@Nullable AdLogRecord existing, String endpoint, JSONObject payload, AdClickLogInfo adLogData, int requestType, String extraInfo) {
        try {
            if (isDisabled()) {
                return;
            }
            if (!isFilterEnabled() || isRetryableType(adLogData)) {
                AdLogRecord record = existing;
                if (existing == null) {
                    // For a new record, this mutates the caller's objects: the detail is marked
                    // sourceType 1, and the model JSON is stored as a string in the payload under
                    // a fixed key.
                    if (adLogData != null) {
                        AdEventParams.AdEventDetail detail =
                                adLogData.getEventDetail() == null ? new AdEventParams.AdEventDetail() : adLogData.getEventDetail();
                        detail.sourceType = 1;
                        adLogData.setEventDetail(detail);
                        JsonUtils.putValue(payload, StringDecryptor.decodeAndDecrypt(new byte[] {}, 96),
                                adLogData.model.toJson().toString());
                    }
                    record = AdLogRecord.create().setUrl(endpoint).setJsonParams(payload).setAdLogData(adLogData)
                            .setCreatedAt(System.currentTimeMillis());
                }
                record.setRequestType(requestType).setExtraInfo(extraInfo);
                int currentSize = pendingRecords.size();
                AdLogReporter.reportClickEvent(record, this.config, currentSize);
                // With maxRetryCount 3, a record that has already been handed out 3 times is
                // reported and not queued again.
                if (record.retryCount >= this.config.maxRetryCount) {
                    AdLogReporter.reportCommitEvent(record, this.config, pendingRecords.size());
                    Logger2.i(StringDecoder.decode(new byte[] {}, 164),
                            new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[] {}, 3))
                                    .append(record.retryCount)
                                    .append(StringDecoder.decode(new byte[] {}, 41))
                                    .append(record).toString());
                    return;
                }
                // When the queue is full, the head is evicted before the append. For example, with
                // a maximum of 50 the size goes from 50 to 49 and back to 50.
                boolean overCapacity = pendingRecords.size() >= this.config.maxPendingSize;
                if (overCapacity) {
                    AdLogRecord dropped = pollRecord();
                    Logger2.i(StringDecoder.decode(new byte[] {}, 54),
                            new StringBuilder(StringDecryptor.decodeAndDecrypt(new byte[] {}, 208))
                                    .append(pendingRecords.size())
                                    .append(StringDecoder.decode(new byte[] {}, 98))
                                    .append(dropped).toString());
                    AdLogReporter.reportInstallEvent(dropped, this.config, pendingRecords.size());
                }
                addRecord(record);
                Logger2.i(StringDecoder.decode(new byte[] {}, 0),
                        new StringBuilder(StringDecoder.decode(new byte[] {}, 124))
                                .append(pendingRecords.size())
                                .append(StringDecryptor.decodeAndDecrypt(new byte[] {}, 18))
                                .append(record)
                                .toString());
                AdLogReporter.reportRetryEvent(record, this.config, pendingRecords.size());
                return;
            }
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * Runs once, when InstanceHolder is first initialised.
     */
    private AdLogQueue() {
        AppConfigService appConfigService = ServiceProvider.get(AppConfigService.class);
        this.config = JsonUtils.parse(appConfigService.getConfig(), new JsonCreator<AdLogConfig>() {
            @Override
            public final AdLogConfig createModel() {
                return new AdLogConfig();
            }
        });
    }

    private synchronized void addRecord(AdLogRecord record) {
        pendingRecords.add(record);
    }

    /**
     * JVM class initialisation builds INSTANCE exactly once, on the first getInstance call,
     * without explicit locking.
     */
    public static final class InstanceHolder {
        public static AdLogQueue getInstance() {
            return INSTANCE;
        }

        private static final AdLogQueue INSTANCE = new AdLogQueue();
    }
}
