/*
 * Collects diagnostic text and figures about cached events and their upload batches. Item data is
 * read through the shared getters, and some calls write rolling history, batch sequence numbers
 * and timestamps into a JSON string nested inside the item's data. Timing and count figures go
 * into the shared TaskDispatcher.stats. All state is static: four history lists capped at ten
 * strings each, a per-key count map, success and total counters with the last status JSON, and an
 * atomic batch sequence. Most entry points first check the SdkContext, whose session name selects
 * preview, test, log or debug behaviour and whose ReportConfig flags (enabled, uploadable,
 * loggable) gate the work.
 */
package com.bytedance.sdk.component.event.report;

import static com.strings.codec.table.StringDecoder.decode;
import static decoder.support.builder.impl.BuilderStringDecryptor.appendAndGet;
import static decoder.support.builder.impl.BuilderStringDecryptor.appendInt;
import static decoder.support.builder.impl.BuilderStringDecryptor.appendLabeled;
import static decoder.support.builder.impl.BuilderStringDecryptor.appendLong;
import static decoder.support.builder.impl.BuilderStringDecryptor.appendText;
import static decoder.support.builder.impl.BuilderStringDecryptor.newBuilder;
import static decoder.support.text.impl.TextDecoder.decodeAndDecrypt;

import android.text.TextUtils;

import com.bytedance.sdk.component.ei.session.SessionRegistry;
import com.bytedance.sdk.component.cache.entry.CacheEntry;
import com.bytedance.sdk.component.net.dispatch.EventSink;
import com.bytedance.sdk.component.dispatch.TaskDispatcher;
import com.bytedance.sdk.component.ei.dispatch.ReportInfo;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.ReportConfig;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    /**
     * Filled only by appendRecentMessage; holds at most ten strings, oldest first.
     */
    private static final LinkedList<String> recentTags = new LinkedList<>();
    /**
     * Filled by appendRecentTrace when attachTimingInfo writes history into an item.
     */
    private static final LinkedList<String> recentMessages = new LinkedList<>();
    /**
     * Filled by appendRecentEntry when attachReportData writes history into an item.
     */
    private static final LinkedList<String> recentEntries = new LinkedList<>();
    /**
     * Filled by appendRecentReason from recordReportField, and read without change by
     * joinRecentTraces.
     */
    private static final LinkedList<String> recentTraces = new LinkedList<>();
    /**
     * Read and written only inside the synchronized incrementCount, so the class lock guards it.
     */
    private static final Map<String, Integer> countByKey = new HashMap<>();
    /**
     * Replaced by each saveReportStatus call with the status JSON text, or with a fixed fallback
     * string if building that JSON fails.
     */
    private static String lastReport = decodeAndDecrypt(new byte[]{}, 158);
    /**
     * Counts every saveReportStatus call; successCount below counts only those with success set to
     * true.
     */
    private static int totalCount = 0;
    private static int successCount = 0;
    /**
     * Numbers the batches passed to attachBatchInfo; incrementAndGet makes the first one 1.
     */
    private static AtomicLong sequence = new AtomicLong();

    /**
     * Keeps a window of the last ten messages and returns the whole window joined, with the
     * separator after every item, including the last one.
     */
    private static synchronized String appendRecentEntry(String message) {
        // At ten entries the oldest is dropped before the new one is added, so the list never
        // grows past ten; for example, the eleventh call evicts the first message.
        if (recentEntries.size() >= 10) {
            recentEntries.removeFirst();
            recentEntries.add(message);
        } else {
            recentEntries.add(message);
        }
        StringBuilder builder = new StringBuilder();
        for (String item : recentEntries) {
            builder.append(item).append(decodeAndDecrypt(new byte[]{}, 36));
        }
        return builder.toString();
    }

    /**
     * Records how old the item is and stamps its finish time whenever the config is uploadable.
     * Only pending items (state 0) under a loggable config then get a message history written into
     * their nested JSON.
     */
    public static void attachTimingInfo(CacheItem item, SdkContext sdkContext) {
        if (sdkContext == null || sdkContext.getReportConfig() == null || !sdkContext.getReportConfig().isUploadable()) {
            return;
        }
        try {
            // Age in milliseconds since the item was created; for example, created at 1000 and now
            // 1250 gives 250.
            long duration = System.currentTimeMillis() - item.getCreateTime();
            TaskDispatcher.stats.recordTime(duration);
            item.setFinishTime(System.currentTimeMillis());

            // The timing above is recorded before this check, so non-pending items still count in
            // the stats.
            if (item.getState() != 0) return;
            if (sdkContext.getReportConfig() == null || !sdkContext.getReportConfig().isLoggable()) return;

            String message = EventReporter.getReportMessage(item, sdkContext);
            if (isDebugEnabled(message)) {
                return;
            }
            JSONObject payload = item.getData();
            // The nested field holds a JSON object serialised as a string, not a JSON object, so
            // it is parsed here and written back as text.
            String experiments = item.getData().optString(decodeAndDecrypt(new byte[]{}, 163));
            if (!TextUtils.isEmpty(experiments)) {
                JSONObject experimentsJson = new JSONObject(experiments);
                // History is added only when the nested object lacks it, so an item passed through
                // again keeps its first history. appendRecentTrace is called only then, so the
                // shared list grows only for such items.
                if (TextUtils.isEmpty(experimentsJson.optString(decode(new byte[]{}, 15)))) {
                    experimentsJson.put(decode(new byte[]{}, 251), appendRecentTrace(message));
                }
                // Written back as a string, which is why extractRetryCount and attachBatchInfo
                // parse it again.
                payload.put(decode(new byte[]{}, 237), experimentsJson.toString());
            } else {
                JSONObject experimentsJson = new JSONObject();
                experimentsJson.put(decodeAndDecrypt(new byte[]{}, 174), appendRecentTrace(message));
                payload.put(decode(new byte[]{}, 83), experimentsJson.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same ten-entry window as appendRecentEntry, but over recentMessages and with its own
     * separator.
     */
    private static synchronized String appendRecentTrace(String message) {
        if (recentMessages.size() >= 10) {
            recentMessages.removeFirst();
            recentMessages.add(message);
        } else {
            recentMessages.add(message);
        }
        StringBuilder builder = new StringBuilder();
        for (String item : recentMessages) {
            builder.append(item).append(decode(new byte[]{}, 178));
        }
        return builder.toString();
    }

    /**
     * Counterpart of attachTimingInfo, called per item by updateStatsCounters. It writes the entry
     * history plus a snapshot of recentTraces into the nested JSON of pending items under a
     * loggable config.
     */
    public static void attachReportData(CacheItem item, SdkContext context) {
        // A null context throws inside this try and is logged at the catch rather than passed to
        // the caller.
        try {
            if (item.getState() != 0) return;
            if (context.getReportConfig() == null || !context.getReportConfig().isLoggable()) return;
            JSONObject payload = item.getData();
            String message = getReportMessage(item, context);
            if (isDebugEnabled(message)) return;

            String experiments = payload.optString(decodeAndDecrypt(new byte[]{}, 7));
            if (!TextUtils.isEmpty(experiments)) {
                JSONObject experimentsJson = new JSONObject(experiments);
                // Only when the history field is missing or empty; appendRecentEntry therefore
                // pushes the message only for items without history.
                if (TextUtils.isEmpty(experimentsJson.optString(decode(new byte[]{}, 175)))) {
                    experimentsJson.put(decodeAndDecrypt(new byte[]{}, 14), appendRecentEntry(message));
                    // Reads recentTraces without changing it; those entries come from
                    // recordReportField via reportEventsWithTag.
                    String timings = joinRecentTraces();
                    experimentsJson.put(decode(new byte[]{}, 142), timings);
                }
                payload.put(decode(new byte[]{}, 132), experimentsJson.toString());
            } else {
                JSONObject experimentsJson = new JSONObject();
                experimentsJson.put(decodeAndDecrypt(new byte[]{}, 75), appendRecentEntry(message));
                String timings = joinRecentTraces();
                experimentsJson.put(decode(new byte[]{}, 95), timings);
                payload.put(decodeAndDecrypt(new byte[]{}, 201), experimentsJson.toString());
            }
        } catch (Exception e) {
            LogUtils.printError(e);
        }
    }

    /**
     * Returns an empty string when no reason has been recorded; synchronized so it does not read
     * while appendRecentReason changes the list.
     */
    private static synchronized String joinRecentTraces() {
        StringBuilder builder = new StringBuilder();
        for (String item : recentTraces) {
            builder.append(item).append(decodeAndDecrypt(new byte[]{}, 17));
        }
        return builder.toString();
    }

    /**
     * Returns "" when the config is missing or disabled. Otherwise it returns a prefix plus the
     * report message, falling back to a prefix plus the detail field, and null when both are
     * empty.
     */
    public static String getReportTag(CacheItem item, SdkContext context) {
        if (context == null || context.getReportConfig() == null || !context.getReportConfig().isEnabled()) {
            return "";
        }
        String message = getReportMessage(item, context);
        // In preview or test sessions getReportMessage and getDetailField both return null, so the
        // method returns null there.
        if (TextUtils.isEmpty(message)) {
            if (TextUtils.isEmpty(getDetailField(item, context))) return null;
            else return new StringBuilder(decode(new byte[]{}, 201)).append(getDetailField(item, context)).toString();
        } else {
            return new StringBuilder(decodeAndDecrypt(new byte[]{}, 136)).append(message).toString();
        }
    }

    /**
     * Public variant of the ten-entry window, over recentTags with its own separator.
     */
    public static synchronized String appendRecentMessage(String message) {
        if (recentTags.size() >= 10) {
            recentTags.removeFirst();
            recentTags.add(message);
        } else {
            recentTags.add(message);
        }
        StringBuilder builder = new StringBuilder();
        for (String item : recentTags) {
            builder.append(item).append(decode(new byte[]{}, 111));
        }
        return builder.toString();
    }

    /**
     * True only for a pending item (state 0) in the log session.
     */
    public static boolean shouldReport(CacheItem item, SdkContext context) {
        if (item == null) {
            return false;
        }
        return item.getState() == 0 && isLogType(context);
    }

    /**
     * Returns the new count for the key: 1 on the first call, 2 on the second, and so on. A null
     * or empty key is not stored and gives 0.
     */
    public static synchronized int incrementCount(String key) {
        if (!TextUtils.isEmpty(key)) {
            Integer count = countByKey.get(key);
            if (count == null) {
                countByKey.put(key, 1);
                return 1;
            }
            int next = count + 1;
            countByKey.put(key, next);
            return next;
        }
        return 0;
    }

    /**
     * Same ten-entry window, but nothing is returned; readers use joinRecentTraces.
     */
    private static synchronized void appendRecentReason(String message) {
        if (recentTraces.size() >= 10) {
            recentTraces.removeFirst();
            recentTraces.add(message);
        } else {
            recentTraces.add(message);
        }
    }

    /**
     * Returns null for a missing item or data, in preview or test sessions, when the outer field
     * is absent, or when its text is not valid JSON. Otherwise it returns the inner field, which
     * optString makes "" when absent.
     */
    public static String getPayloadValue(CacheItem item, SdkContext context) {
        if (item == null || item.getData() == null || isPreviewMode(context) || isTestType(context)) {
            return null;
        }
        String payload = item.getData().optString(decodeAndDecrypt(new byte[]{}, 170));
        if (!TextUtils.isEmpty(payload)) {
            try {
                JSONObject json = new JSONObject(payload);
                return json.optString(decode(new byte[]{}, 123));
            } catch (JSONException e) {
                LogUtils.printError(e);
            }
        }
        return null;
    }

    /**
     * TextUtils.equals accepts a null session name, so only the null context needs a separate
     * check.
     */
    public static boolean isDebugSource(SdkContext context) {
        return context != null && TextUtils.equals(context.getSessionName(), decode(new byte[]{}, 234));
    }

    /**
     * A missing outer field reads as "", which new JSONObject rejects; the exception is logged and
     * 0 is returned. So 0 covers absent, malformed and a real zero status.
     */
    public static synchronized int getStatusCode(CacheItem item, SdkContext context) {
        if (item == null || item.getData() == null) {
            return 0;
        }
        try {
            String response = item.getData().optString(decodeAndDecrypt(new byte[]{}, 182));
            JSONObject responseJson = new JSONObject(response);
            return responseJson.optInt(decodeAndDecrypt(new byte[]{}, 19));
        } catch (Exception e) {
            LogUtils.printError(e);
        }
        return 0;
    }

    /**
     * State 0 with type 2; the state and type predicates below each test one such pair.
     */
    public static boolean isPendingStatus(CacheItem item) {
        if (item == null) {
            return false;
        }
        return item.getState() == 0 && item.getType() == 2;
    }

    /**
     * -1 means the item is missing, has no data, is not in state 1, or holds malformed JSON. A
     * well-formed object lacking the inner field gives 0 through optInt.
     */
    public static int getResultCode(CacheItem item, SdkContext context) {
        if (item == null || item.getData() == null || item.getState() != 1) {
            return -1;
        }
        String response = item.getData().optString(decode(new byte[]{}, 35));
        try {
            JSONObject responseJson = new JSONObject(response);
            return responseJson.optInt(decodeAndDecrypt(new byte[]{}, 28));
        } catch (JSONException e) {
            LogUtils.printError(e);
            return -1;
        }
    }

    /**
     * Level-3 items keep their message under a different key from all other levels. optString
     * returns "" rather than null when the key is absent.
     */
    public static String getReportMessage(CacheItem item, SdkContext context) {
        if (item == null || item.getData() == null || isPreviewMode(context) || isTestType(context)) {
            return null;
        }
        if (item.getLevel() == 3) {
            return item.getData().optString(decode(new byte[]{}, 218));
        } else {
            return item.getData().optString(decode(new byte[]{}, 100));
        }
    }

    /**
     * Only a single-item list whose item has type 1 and state 0 is examined; anything else gives
     * 0. The nested value may be stored as a JSON object or as a string, and any failure, such as
     * an empty string that cannot be parsed, is logged and gives 0.
     */
    public static int extractRetryCount(List<CacheItem> list, SdkContext context) {
        if (list == null || list.size() != 1) {
            return 0;
        }
        try {
            CacheItem item = list.get(0);
            if (item == null || item.getType() != 1) {
                return 0;
            }
            JSONObject payload = item.getData();
            if (payload != null && item.getState() == 0) {
                JSONObject experiments = payload.optJSONObject(decode(new byte[]{}, 110));
                String experimentsStr;
                if (experiments == null) {
                    // No nested object, so the value is read as a serialised string at the top
                    // level.
                    experimentsStr = payload.optString(decodeAndDecrypt(new byte[]{}, 175));
                } else {
                    experimentsStr = experiments.optString(decode(new byte[]{}, 141));
                }
                JSONObject experimentsJson = new JSONObject(experimentsStr);
                // A missing field defaults to 0, which returns early and leaves the payload
                // untouched.
                int retryCount = experimentsJson.optInt(decode(new byte[]{}, 107), 0);
                if (retryCount == 0) {
                    return 0;
                } else {
                    // For a non-zero count, for example 3, a field is removed and the object is
                    // written back before 3 is returned.
                    experimentsJson.remove(decodeAndDecrypt(new byte[]{}, 128));
                    // Written back in the shape it was read: as a string at the top level, or as a
                    // string inside the nested object, which is then put back.
                    if (experiments == null) {
                        payload.put(decode(new byte[]{}, 54), experimentsJson.toString());
                    } else {
                        experiments.put(decodeAndDecrypt(new byte[]{}, 120), experimentsJson.toString());
                        payload.put(decodeAndDecrypt(new byte[]{}, 65), experiments);
                    }
                    return retryCount;
                }
            }
        } catch (Throwable e) {
            LogUtils.printError(e);
        }
        return 0;
    }

    /**
     * Same guards as getReportMessage; optString returns "" when the field is absent.
     */
    public static String getDetailField(CacheItem item, SdkContext context) {
        if (item == null || item.getData() == null || isPreviewMode(context) || isTestType(context)) {
            return null;
        }
        return item.getData().optString(decode(new byte[]{}, 45));
    }

    /**
     * State 2 with type 3.
     */
    public static boolean isErrorState(CacheItem item) {
        if (item == null) {
            return false;
        }
        return item.getState() == 2 && item.getType() == 3;
    }

    public static boolean isTestType(SdkContext context) {
        return context != null && TextUtils.equals(context.getSessionName(), decode(new byte[]{}, 43));
    }

    /**
     * Stamps every item of a batch with one shared sequence number and the current time, plus the
     * sink's message and isSuccess flag when the message is non-empty. A batch whose first item is
     * present but not pending is skipped entirely.
     */
    public static void attachBatchInfo(List<CacheItem> list, String s, EventSink eventSink) {
        try {
            if (list == null || list.size() == 0) return;
            CacheItem head = list.get(0);
            // A null first item does not stop the batch; only a non-pending one does.
            if (head != null) {
                if (head.getState() != 0) {
                    return;
                }
            }
            // Drawn once per batch, so all items in the third batch stamped get 3.
            long timestamp = sequence.incrementAndGet();
            for (CacheItem item : list) {
                if (item == null) continue;
                JSONObject payload = item.getData();
                if (payload == null) continue;

                String experiments = payload.optString(decodeAndDecrypt(new byte[]{}, 77));
                // Items without the nested string are left as they are; no nested object is
                // created here.
                if (TextUtils.isEmpty(experiments)) continue;

                JSONObject expJson = new JSONObject(experiments);
                expJson.put(decodeAndDecrypt(new byte[]{}, 85), timestamp);
                expJson.put(decodeAndDecrypt(new byte[]{}, 248), System.currentTimeMillis());

                if (eventSink != null) {
                    String tag = eventSink.getMessage();
                    boolean forced = eventSink.isSuccess();
                    if (!TextUtils.isEmpty(tag)) {
                        expJson.put(decode(new byte[]{}, 91),
                                new StringBuilder().append(tag).append(decode(new byte[]{}, 198)).append(forced).toString());
                    }
                }
                payload.put(decodeAndDecrypt(new byte[]{}, 4), expJson.toString());
            }
        } catch (Throwable e) {
            LogUtils.printError(e);
        }
    }

    /**
     * State 1 with type 2.
     */
    public static boolean isCompletedState(CacheItem item) {
        if (item == null) {
            return false;
        }
        return item.getState() == 1 && item.getType() == 2;
    }

    public static boolean isPreviewMode(SdkContext context) {
        return context != null && TextUtils.equals(context.getSessionName(), decode(new byte[]{}, 93));
    }

    /**
     * True for either the log session or the debug session.
     */
    public static boolean isAnyDebugType(SdkContext context) {
        return isLogType(context) || isDebugSource(context);
    }

    /**
     * Looks only at the first item: it must be present and pending, and the session must be the
     * log session; a null or empty list gives false.
     */
    public static boolean isFirstReportable(List<CacheItem> list, SdkContext context) {
        if (list != null) {
            if (list.size() == 0) return false;
            else {
                CacheItem cacheItem = list.get(0);
                if (cacheItem == null) {
                    return false;
                }
                if (cacheItem.getState() != 0 || !isLogType(context)) {
                    return false;
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * State 1 with type 3.
     */
    public static boolean isWaitingState(CacheItem item) {
        if (item == null) {
            return false;
        }
        return item.getState() == 1 && item.getType() == 3;
    }

    /**
     * State 3 with type 2.
     */
    public static boolean isDiscardedStatus(CacheItem item) {
        if (item == null) {
            return false;
        }
        return item.getState() == 3 && item.getType() == 2;
    }

    /**
     * Maps codes 71 to 74, 76 and 77 to their own names; every other code, including 75, shares
     * the default name. onBatchSent counts by this name, so all unknown codes add to one counter.
     */
    public static String getEventName(int code) {
        switch (code) {
            case 71:
                return decode(new byte[]{}, 126);
            case 72:
                return decodeAndDecrypt(new byte[]{}, 18);
            case 73:
                return decodeAndDecrypt(new byte[]{}, 107);
            case 74:
                return decode(new byte[]{}, 17);
            case 76:
                return decode(new byte[]{}, 164);
            case 77:
                return decode(new byte[]{}, 108);
            default:
                return decode(new byte[]{}, 134);
        }
    }

    /**
     * Returns "" rather than null on every failure path: null payload, preview or test session,
     * absent field, or malformed JSON, which is also logged.
     */
    public static String getInnerMessage(JSONObject payload, SdkContext context) {
        if (payload == null) return "";
        if (isPreviewMode(context) || isTestType(context)) return "";

        String response = payload.optString(decodeAndDecrypt(new byte[]{}, 10));
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject responseJson = new JSONObject(response);
                return responseJson.optString(decode(new byte[]{}, 133));
            } catch (JSONException e) {
                LogUtils.printError(e);
            }
        }
        return "";
    }

    /**
     * Needs a non-null context, config and list; a null one throws and is logged by the catch.
     * Nothing happens unless the config is uploadable.
     */
    public static void updateStatsCounters(List<CacheItem> list, SdkContext context) {
        try {
            if (context.getReportConfig().isUploadable()) {
                for (CacheItem item : list) {
                    if (item == null) continue;
                    long startTime = item.getCreateTime();
                    // Items with no create time are not timed or stamped, but still pass through
                    // attachReportData.
                    if (startTime != 0) {
                        long t = System.currentTimeMillis() - startTime;
                        // Adds one load and the elapsed milliseconds to the shared stats; for
                        // example, an item created 300 ms ago adds 1 and 300.
                        TaskDispatcher.stats.getLoadCount().incrementAndGet();
                        TaskDispatcher.stats.getSuccessCount().getAndAdd(t);
                        item.setDispatchTime(System.currentTimeMillis());
                    }
                    attachReportData(item, context);
                }
                // Adds the full list size, counting null entries the loop skipped; for example,
                // three entries with one null add 3.
                TaskDispatcher.stats.getPageLoads().getAndAdd(list.size());
            }
        } catch (Exception e) {
            LogUtils.printError(e);
        }
    }

    public static boolean isLogType(SdkContext context) {
        return context != null && TextUtils.equals(context.getSessionName(), decode(new byte[]{}, 151));
    }

    public static void maybeReport(JSONObject data, CacheEntry entry, SdkContext context, int type) {
        if (context == null) return;

        ReportConfig reportConfig = context.getReportConfig();
        if (reportConfig != null && reportConfig.isEnabled() && isAnyDebugType(context)) {
            data.optString(decode(new byte[]{}, 182));
        }
    }

    // Builds a log line for the batch: pending items with timestamp, message and status, completed ones with result code.
    public static void logUploadResult(List<CacheItem> items, int code, String timing, SdkContext context) {
        // Preview and test sessions, a disabled config or a null list produce no log line.
        if (context == null) return;

        ReportConfig reportConfig = context.getReportConfig();
        if (reportConfig != null && reportConfig.isEnabled() && items != null && !isPreviewMode(context) && !isTestType(context)) {
            StringBuilder builder = new StringBuilder();
            boolean hasPending = false;
            for (CacheItem item : items) {
                // Level-3 pending items take their message from a separate payload field,
                // replacing the value from getReportMessage. Other pending items log timestamp,
                // message and either a fixed suffix for status 0 or the status code.
                if (item.getState() == 0) {
                    JSONObject payload = item.getData();
                    String message = getReportMessage(item, context);
                    if (item.getLevel() == 3) {
                        if (payload != null) {
                            message = payload.optString(decodeAndDecrypt(new byte[]{}, 153));
                        }
                        appendText(new byte[]{}, 154, builder, message);
                        builder.append(decode(new byte[]{}, 61));
                    } else {
                        long timestamp = getEventTimestamp(context, item);
                        int statusCode = getStatusCode(item, context);
                        appendLong(new byte[]{}, 167, builder, timestamp);
                        appendText(new byte[]{}, 45, builder, message);
                        if (statusCode == 0) {
                            builder.append(decodeAndDecrypt(new byte[]{}, 194));
                        } else {
                            appendInt(new byte[]{45}, 41, builder, statusCode);
                            builder.append(decode(new byte[]{}, 239));
                        }
                    }
                    hasPending = true;
                    continue;
                }
                // Items in states other than 0 and 1 add nothing to the line.
                if (item.getState() == 1) {
                    String detail = getDetailField(item, context);
                    int resultCode = getResultCode(item, context);
                    appendInt(new byte[]{32, 123}, 144, builder, resultCode);
                    appendText(new byte[]{}, 180, builder, detail);
                    builder.append(decode(new byte[]{}, 255));
                }
            }
            // One pending item selects the first tag and prefix for the whole line, even if
            // completed items are mixed in. Both forms end with the event name, timing and item
            // count.
            if (hasPending) {
                String tag = decodeAndDecrypt(new byte[]{}, 234);
                StringBuilder summary = new StringBuilder(decodeAndDecrypt(new byte[]{}, 179));
                summary.append(builder);
                summary.append(getEventName(code));
                appendLabeled(new byte[]{-84}, 252, summary, timing);
                CacheLog.warn(tag, summary.append(decodeAndDecrypt(new byte[]{}, 251)).append(items.size()).toString(), context);
                return;
            }
            String tag = decode(new byte[]{}, 168);
            StringBuilder summary = new StringBuilder(decode(new byte[]{}, 243));
            summary.append(builder);
            summary.append(getEventName(code));
            appendLabeled(new byte[]{38}, 221, summary, timing);
            CacheLog.warn(tag, summary.append(decode(new byte[]{}, 44)).append(items.size()).toString(), context);
        }
    }

    /**
     * For a pending item under a loggable config, combines the message, the payload value and the
     * tag into one string and pushes it onto recentTraces, from which attachReportData later
     * copies.
     */
    private static void recordReportField(CacheItem event, String tag, ReportConfig config, SdkContext context) {
        String message = getReportMessage(event, context);
        if (isDebugEnabled(message)) return;
        String value = getPayloadValue(event, context);

        if (event.getState() == 0 && config.isLoggable()) {
            StringBuilder builder = newBuilder(message);
            appendText(new byte[]{}, 211, builder, value);
            String result = appendAndGet(new byte[]{29}, 225, builder, tag);
            appendRecentReason(result);
        }
    }

    /**
     * Returns 0 for a null item or data, an absent field or malformed JSON; parse failures are
     * sent to CacheLog.error with the context.
     */
    public static long getEventTimestamp(SdkContext sdkContext, CacheItem event) {
        if (event == null || event.getData() == null) return 0L;
        try {
            String response = event.getData().optString(decodeAndDecrypt(new byte[]{}, 61));
            JSONObject responseJson = new JSONObject(response);
            return responseJson.optLong(decodeAndDecrypt(new byte[]{}, 160));
        } catch (Exception e) {
            CacheLog.error(e.getMessage(), sdkContext);
        }
        return 0L;
    }

    /**
     * Both counters move before the try, so a call counts even when building the JSON fails. For
     * example, calls with success true, false, true leave successCount 2 and totalCount 3.
     */
    public static void saveReportStatus(boolean success, int status, String eventId, String message, int delay, String queueId) {
        totalCount++;
        if (success) successCount++;
        try {
            JSONObject statusJson = new JSONObject();
            statusJson.put(decode(new byte[]{}, 117), success);
            statusJson.put(decodeAndDecrypt(new byte[]{}, 118), successCount);
            statusJson.put(decode(new byte[]{}, 111), totalCount);
            statusJson.put(decode(new byte[]{}, 223), status);
            statusJson.put(decodeAndDecrypt(new byte[]{}, 50), message);
            statusJson.put(decode(new byte[]{}, 224), delay);
            statusJson.put(decodeAndDecrypt(new byte[]{}, 189), queueId);
            statusJson.put(decode(new byte[]{}, 98), eventId);

            // The config comes from one fixed named session in SessionRegistry, not from a
            // caller's context; without a config a fixed placeholder is stored instead of the
            // identifier.
            ReportConfig config = SessionRegistry.getSession(decode(new byte[]{}, 29)).getReportConfig();
            if (config != null) {
                statusJson.put(decode(new byte[]{}, 158), config.getIdentifier());
            } else {
                statusJson.put(decode(new byte[]{}, 11), decodeAndDecrypt(new byte[]{}, 163));
            }
            lastReport = statusJson.toString();
        } catch (Exception e) {
            // Any exception, such as one from JSONObject.put or the session lookup, replaces the
            // last report with a fixed fallback string.
            lastReport = decodeAndDecrypt(new byte[]{}, 8);
        }
    }

    /**
     * Holds the initial value from the field declaration until the first saveReportStatus call.
     */
    public static String getLastReport() {
        return lastReport;
    }

    /**
     * State 0 with type 1.
     */
    public static boolean isReadyState(CacheItem event) {
        if (event == null) {
            return false;
        }
        return event.getState() == 0 && event.getType() == 1;
    }

    /** Whether the session's worker may hold events back (only the log session can be paused). */
    public static boolean isSdkReady(SdkContext context) {
        return isLogType(context);
    }

    /** Whether the event may wait for the next batch rather than go at once (level 3 goes at once). */
    public static boolean isDelayable(CacheItem item, SdkContext context) {
        return item != null && item.getLevel() != 3;
    }

    /** Counts the batches sent for each kind of request. */
    public static void onBatchSent(int code) {
        incrementCount(getEventName(code));
    }

    /**
     * The two codes that getEventName maps first.
     */
    public static boolean isSpecialEventCode(int status) {
        return status == 72 || status == 71;
    }

    /**
     * Returns false for every tag, so callers that test it carry on.
     */
    public static boolean isDebugEnabled(String tag) {
        return false;
    }

    public static void reportSingleEvent(CacheItem item, SdkContext context, String timing) {
        // The null context is caught by the second test; isPreviewMode accepts null, so checking
        // it first is harmless.
        if (isPreviewMode(context) || context == null || isTestType(context)) {
            return;
        }
        // Reads the config from SessionRegistry by the context's session name rather than from the
        // context itself.
        ReportConfig reportConfig = SessionRegistry.getSession(context.getSessionName()).getReportConfig();
        if (reportConfig == null || !reportConfig.isEnabled()) {
            return;
        }
        if (!TextUtils.isEmpty(getDetailField(item, context))) {
            getResultCode(item, context);
        }
        if (!TextUtils.isEmpty(getReportMessage(item, context))) {
            getEventTimestamp(context, item);
        }
    }

    /**
     * Builds one warning line for the batch: detail and result code for completed items, payload
     * text or message with a non-zero timestamp for pending ones, then the item count and timing.
     * A null context does nothing, and a null list throws and is logged at the catch.
     */
    public static void reportEventBatch(List<CacheItem> items, SdkContext context, String timing) {
        try {
            if (context != null) {
                ReportConfig reportConfig = context.getReportConfig();
                if (reportConfig == null || !reportConfig.isEnabled()) {
                    return;
                }
                StringBuilder builder = new StringBuilder();
                builder.append(decode(new byte[]{}, 71));
                for (CacheItem item : items) {
                    if (item.getState() == 1) {
                        builder.append(getDetailField(item, context))
                                .append(decode(new byte[]{}, 4))
                                .append(getResultCode(item, context))
                                .append(decodeAndDecrypt(new byte[]{}, 16));
                    } else if (item.getState() == 0) {
                        // A level-3 pending item without data logs its own warning in place of a
                        // line entry.
                        if (item.getLevel() == 3) {
                            if (item.getData() != null) {
                                builder.append(item.getData().optString(decodeAndDecrypt(new byte[]{}, 122)));
                                long timestamp = getEventTimestamp(context, item);
                                if (timestamp != 0) {
                                    builder.append(decode(new byte[]{}, 74))
                                            .append(timestamp);
                                }
                                builder.append(decodeAndDecrypt(new byte[]{}, 180));
                            } else {
                                CacheLog.warn(
                                        decode(new byte[]{}, 68), decodeAndDecrypt(new byte[]{97, 70, 115, 71, 98, 104, 82, 89, 74, 102, 119, 61, 10}, 47), context);
                            }
                        } else {
                            String message = getReportMessage(item, context);
                            builder.append(message);
                            long timestamp = getEventTimestamp(context, item);
                            if (timestamp != 0) {
                                builder.append(decodeAndDecrypt(new byte[]{}, 99))
                                        .append(timestamp);
                            }
                            builder.append(decodeAndDecrypt(new byte[]{}, 182));
                        }
                    }
                }
                builder.append(decodeAndDecrypt(new byte[]{}, 204))
                        .append(new StringBuilder(decodeAndDecrypt(new byte[]{69, 71, 81, 74, 99, 66, 108, 76, 89, 119, 61, 61, 10}, 86))
                                .append(items.size()).toString())
                        .append(new StringBuilder(decode(new byte[]{}, 62)).append(timing).toString());
                CacheLog.warn(decode(new byte[]{}, 111), builder.toString(), context);
            }
        } catch (Exception e) {
            CacheLog.error(decode(new byte[]{}, 210), e.getMessage(), context);
        }
    }

    /**
     * With an uploadable config, records the outcome of one upload: code 200 adds the duration and
     * batch size to the success counters, and any other code is logged and added to the failure
     * counters. A null config throws and is silently dropped.
     */
    public static void recordResponse(int code, List<CacheItem> items, long startTime, SdkContext context, ReportInfo info) {
        try {
            if (context != null && context.getReportConfig().isUploadable()) {
                long duration = System.currentTimeMillis() - startTime;
                if (code != 200) {
                    CacheLog.error(new StringBuilder(decodeAndDecrypt(new byte[]{}, 245))
                            .append(code)
                            .append(decode(new byte[]{}, 232)).toString(), context);
                    // Code -1 adds the batch size to one counter and other codes to another. For
                    // example, code 500 with 4 items, started 120 ms ago, adds 4 to getMinTime,
                    // 120 to getNetworkBytes and 1 to getCancelCount.
                    if (code == -1) {
                        TaskDispatcher.stats.getCacheHits().getAndAdd(items.size());
                    } else {
                        TaskDispatcher.stats.getMinTime().getAndAdd(items.size());
                    }
                    TaskDispatcher.stats.getNetworkBytes().getAndAdd(duration);
                    TaskDispatcher.stats.getCancelCount().incrementAndGet();
                    CacheItem cacheItem = null;
                    // Stays -1 when the list is empty or its first item is null, and that -1 is
                    // written into the log buffer.
                    int itemState = -1;
                    if (!items.isEmpty()) {
                        cacheItem = items.get(0);
                        if (cacheItem != null) {
                            itemState = cacheItem.getState();
                        }
                    }
                    // With ReportInfo, the buffer gets its path, code and detail; without it, only
                    // the HTTP code.
                    if (info != null) {
                        String path = info.path;
                        int statusCode = info.code;
                        String description = info.detail;
                        TaskDispatcher.stats.getLogBuffer().append(itemState).append(decodeAndDecrypt(new byte[]{}, 157)).append(path).append(decode(new byte[]{}, 110)).append(statusCode).append(decode(new byte[]{}, 102)).append(description).append(decode(new byte[]{}, 135));
                    } else {
                        TaskDispatcher.stats.getLogBuffer().append(itemState).append(decodeAndDecrypt(new byte[]{}, 88)).append(code).append(decode(new byte[]{}, 100));
                    }
                } else {
                    TaskDispatcher.stats.getTimeoutCount().getAndAdd(duration);
                    TaskDispatcher.stats.getQueueCount().incrementAndGet();
                    TaskDispatcher.stats.getDataBytes().getAndAdd(items.size());
                    TaskDispatcher.stats.getFailureCount().getAndAdd(items.size());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * With a config that is both uploadable and loggable, passes each non-null item to
     * recordReportField with the timing string as its tag. A null context throws and is logged
     * through CacheLog.
     */
    public static void reportEventsWithTag(List<CacheItem> items, String timing, SdkContext context) {
        try {
            ReportConfig reportConfig = context.getReportConfig();
            if (reportConfig == null) {
                return;
            }
            if (reportConfig.isUploadable() && items != null && reportConfig.isLoggable()) {
                for (CacheItem item : items) {
                    if (item != null) {
                        recordReportField(item, timing, reportConfig, context);
                    }
                }
            }
        } catch (Exception e) {
            CacheLog.error(e.getMessage(), context);
        }
    }
}
