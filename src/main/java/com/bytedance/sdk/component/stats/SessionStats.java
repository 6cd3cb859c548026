/*
 * Collects per-session counters in atomic longs plus a text log, and turns them into a JSON
 * report. Callers get each live AtomicLong from its getter and update it themselves, while
 * recordTime adds a duration and counts the sample in one synchronized step. toJson reads the
 * counters one by one, derives several ratios whose divisor is clamped to 1 when zero, and adds
 * the session name, two dispatcher timestamps, the log text and optional config details. reset
 * zeroes the counters and the log. toJson is not synchronized, so a report taken during concurrent
 * updates may mix values read at different moments.
 */
package com.bytedance.sdk.component.stats;

import app.codec.Base64DecoderKt;

import com.strings.codec.util.StringDecoder;
import com.bytedance.sdk.component.dispatch.TaskDispatcher;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.event.api.NetworkInfo2;
import com.bytedance.sdk.component.event.api.ReportConfig;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class SessionStats {
    /**
     * Text log included whole in the report and emptied by reset; StringBuffer is itself
     * synchronized, so appends from several threads do not corrupt it.
     */
    private StringBuffer logBuffer = new StringBuffer();
    /**
     * Sum of every duration passed to recordTime, paired with count below to form an average in
     * toJson.
     */
    private AtomicLong totalTime = new AtomicLong(0);
    private AtomicLong count = new AtomicLong(0);
    private AtomicLong successCount = new AtomicLong(0);
    private AtomicLong loadCount = new AtomicLong(0);
    private AtomicLong memoryHits = new AtomicLong(0);
    private AtomicLong maxTime = new AtomicLong(0);
    private AtomicLong errorCount = new AtomicLong(0);
    private AtomicLong minTime = new AtomicLong(0);
    private AtomicLong requestCount = new AtomicLong(0);
    private AtomicLong pageLoads = new AtomicLong(0);
    private AtomicLong dataBytes = new AtomicLong(0);
    /**
     * Read directly rather than through its getter in toJson, and the only counter reset leaves
     * untouched, so it keeps growing across resets.
     */
    private AtomicLong failureCount = new AtomicLong(0);
    private AtomicLong cacheHits = new AtomicLong(0);
    private AtomicLong bytesSent = new AtomicLong(0);
    private AtomicLong queueCount = new AtomicLong(0);
    private AtomicLong cancelCount = new AtomicLong(0);
    private AtomicLong timeoutCount = new AtomicLong(0);
    private AtomicLong networkBytes = new AtomicLong(0);
    private AtomicLong cacheMisses = new AtomicLong(0);
    private AtomicLong peakQueue = new AtomicLong(0);
    private AtomicLong activeCount = new AtomicLong(0);
    private AtomicLong hitCount = new AtomicLong(0);
    private AtomicLong pendingCount = new AtomicLong(0);

    /**
     * Each getter returns the shared AtomicLong itself, not a copy of its value, so a caller that
     * sets or adds to it changes what toJson reports.
     */
    public AtomicLong getPageLoads() {
        return pageLoads;
    }

    public AtomicLong getCancelCount() {
        return cancelCount;
    }

    public AtomicLong getQueueCount() {
        return queueCount;
    }

    public AtomicLong getFailureCount() {
        return failureCount;
    }

    public AtomicLong getMaxTime() {
        return maxTime;
    }

    public AtomicLong getLoadCount() {
        return loadCount;
    }

    public AtomicLong getCacheMisses() {
        return cacheMisses;
    }

    public AtomicLong getMemoryHits() {
        return memoryHits;
    }

    public AtomicLong getNetworkBytes() {
        return networkBytes;
    }

    public AtomicLong getTimeoutCount() {
        return timeoutCount;
    }

    public AtomicLong getRequestCount() {
        return requestCount;
    }

    public AtomicLong getActiveCount() {
        return activeCount;
    }

    public AtomicLong getTotalTime() {
        return totalTime;
    }

    public AtomicLong getSuccessCount() {
        return successCount;
    }

    public AtomicLong getErrorCount() {
        return errorCount;
    }

    public AtomicLong getPeakQueue() {
        return peakQueue;
    }

    public AtomicLong getHitCount() {
        return hitCount;
    }

    public AtomicLong getBytesSent() {
        return bytesSent;
    }

    public AtomicLong getCacheHits() {
        return cacheHits;
    }

    public AtomicLong getMinTime() {
        return minTime;
    }

    public AtomicLong getCount() {
        return count;
    }

    public AtomicLong getPendingCount() {
        return pendingCount;
    }

    // Clears every counter except the failure count, and empties the log buffer.
    public synchronized void reset() {
        // Each counter is set separately; synchronization only orders this against recordTime and
        // other resets, not against direct getter updates or toJson, which may see a partly reset
        // state.
        getSuccessCount().set(0);
        getQueueCount().set(0);
        getCancelCount().set(0);
        getBytesSent().set(0);
        getNetworkBytes().set(0);
        getTimeoutCount().set(0);
        getCacheHits().set(0);
        getDataBytes().set(0);
        getErrorCount().set(0);
        getTotalTime().set(0);
        getMemoryHits().set(0);
        getRequestCount().set(0);
        getMaxTime().set(0);
        getPageLoads().set(0);
        getLoadCount().set(0);
        getCount().set(0);
        getMinTime().set(0);
        getCacheMisses().set(0);
        getPeakQueue().set(0);
        getActiveCount().set(0);
        getHitCount().set(0);
        getPendingCount().set(0);
        try {
            // Any exception from clearing the buffer is swallowed, so reset still returns normally
            // after the counters are zeroed.
            if (logBuffer.length() != 0) {
                logBuffer.setLength(0);
            }
        } catch (Exception e) {
        }
    }

    public AtomicLong getDataBytes() {
        return dataBytes;
    }

    public StringBuffer getLogBuffer() {
        return logBuffer;
    }

    /**
     * Both updates happen under the instance lock, so two recordTime calls cannot interleave,
     * though toJson may still read totalTime after the add and count before the increment.
     */
    public synchronized void recordTime(long duration) {
        totalTime.getAndAdd(duration);
        count.incrementAndGet();
    }

    /**
     * avgTime is written through as given, unlike the ratios this method computes itself; the
     * returned object is never null, but may be partly filled if a put fails.
     */
    public JSONObject toJson(long avgTime, SdkContext context) {
        JSONObject json = new JSONObject();
        try {
            long cnt = getCount().get();
            // Average duration in float: totalTime 500 with count 4 gives 125.0; with count 0 the
            // divisor becomes 1, so 500 is reported instead of a division error.
            json.put(StringDecoder.decode(new byte[]{}, 177), (getTotalTime().get() * 1.0f) / (cnt == 0 ? 1 : cnt));
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227), cnt);
            long loadCnt = getLoadCount().get();
            // Same clamping for successes per load: 3 successes over 0 loads reports 3.0, over 6
            // loads reports 0.5.
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143), (getSuccessCount().get() * 1.0f) / (loadCnt == 0 ? 1 : loadCnt));
            json.put(StringDecoder.decode(new byte[]{}, 245), loadCnt);
            json.put(StringDecoder.decode(new byte[]{}, 144), avgTime);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86), failureCount.get());
            json.put(StringDecoder.decode(new byte[]{}, 97), getMemoryHits().get());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 97), getMaxTime().get());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87), getErrorCount().get());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66), getRequestCount().get());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234), getPageLoads().get());
            long dataBytesVal = getDataBytes().get();
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), dataBytesVal);
            long minTimeVal = getMinTime().get();
            long cacheHitsVal = getCacheHits().get();
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100), cacheHitsVal);
            json.put(StringDecoder.decode(new byte[]{}, 127), minTimeVal);
            json.put(StringDecoder.decode(new byte[]{}, 119), getCacheMisses().get());
            json.put(StringDecoder.decode(new byte[]{}, 149), getPeakQueue().get());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164), getActiveCount().get());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201), getHitCount().get());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57), getPendingCount().get());
            long queueVal = getQueueCount().get();
            long cancelVal = getCancelCount().get();
            // Timeout count divided by the queue count, with the same zero-to-one clamp on the
            // divisor.
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), (getTimeoutCount().get() * 1.0f) / (queueVal == 0 ? 1 : queueVal));
            // Network bytes divided by the cancel count, again treating a zero divisor as 1.
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91), (getNetworkBytes().get() * 1.0f) / (cancelVal == 0 ? 1 : cancelVal));
            json.put(StringDecoder.decode(new byte[]{}, 74), getBytesSent().get());
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164), queueVal);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142), cancelVal);
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 197), context.getSessionName());
            // These two values are static fields of TaskDispatcher, shared by every SessionStats
            // instance rather than kept per session.
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178), TaskDispatcher.startTime);
            json.put(StringDecoder.decode(new byte[]{}, 252), TaskDispatcher.lastRunTime);
            // Snapshot of the whole log at this moment; later appends do not change the JSON.
            json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103), logBuffer.toString());
            // Config is optional: with no config neither the identifier nor the device info is
            // added, and device info also needs the network info to be present.
            ReportConfig reportConfig = context.getReportConfig();
            if (reportConfig != null) {
                json.put(StringDecoder.decode(new byte[]{}, 229), reportConfig.getIdentifier());
                NetworkInfo2 networkInfo = reportConfig.getNetworkInfo();
                if (networkInfo != null) {
                    json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202), networkInfo.getDeviceInfo());
                }
            }
        } catch (Exception e) {
            // A failing put or accessor stops the remaining puts, and the error is only logged, so
            // the caller gets the keys added so far.
            LogUtils.printError(e);
        }
        return json;
    }
}
