/*
 * Collects timestamped ad playback and lifecycle events for one ad into a JSON payload and hands
 * it to AdEventLogger once the ad is finished or aborted. Most report methods post a task to the
 * main-thread handler, so all writes to extraParams, eventList and pendingEvents happen in posting
 * order on one thread. flushReport sends the payload only after either setAborted(true), or both
 * markCompleted and mergeParams (which sets isReported) have happened, and the paused flag stops
 * any second send. sendSummary, recordProgress and recordExtra instead run on the calling thread
 * and share statsJson. sendSummary reads startTime, which reportDeviceInfo sets.
 */
package com.bytedance.sdk.openadsdk.core.report;

import app.codec.strings.cipher.decoder.StringDecoder;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.webviewpool.WebViewPool;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.helper.AdHelper;
import com.bytedance.sdk.openadsdk.core.plugin.AdEventMonitor;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdMaterialInfo;
import com.bytedance.sdk.openadsdk.core.stats.StatsRecorder;
import com.bytedance.sdk.openadsdk.event.EventCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdEventReporter implements EventCallback {

    /**
     * Label passed to AdEventLogger and SdkContext, and compared in several tasks to decide
     * whether AdEventMonitor also records the event.
     */
    private String tag;
    /**
     * Payload that most event tasks write into, one key per event kind; flushReport adds both
     * arrays to it and sends it.
     */
    private JSONObject extraParams;
    /**
     * Ordered entries from reportFlush and reportReady, capped at 10 by appendEvent and attached
     * to the payload only when non-empty.
     */
    private JSONArray eventList;
    /**
     * Timing entries from recordInterval and recordDuration, with the same 10-entry cap as
     * eventList.
     */
    private JSONArray pendingEvents;
    private AdInfo4 adInfo;
    /**
     * Set by markCompleted; together with isReported it lets flushReport proceed.
     */
    private Boolean isCompleted = false;
    /**
     * Set only by mergeParams, right before it calls flushReport.
     */
    private Boolean isReported = false;
    /**
     * When true, shouldStop lets flushReport send whatever has been collected, whatever
     * isCompleted and isReported hold.
     */
    private Boolean isAborted = false;
    /**
     * Becomes true after the first successful send in flushReport, so later flushes return at
     * once.
     */
    private boolean paused = false;
    /**
     * Set by reportDeviceInfo and used as the base for elapsed times in sendSummary and
     * recordExtra; while unset it is 0, so the difference becomes the full current epoch time in
     * milliseconds.
     */
    private AtomicLong startTime = new AtomicLong();
    private int sourceType;
    /**
     * Last value from recordProgress; sendSummary records only when it is non-zero.
     */
    private volatile int progress = 0;
    /**
     * Volatile guard that keeps sendSummary to a single pass even when it is called from different
     * threads.
     */
    private volatile boolean isSummarySent = false;
    /**
     * Created on first use by recordProgress, recordExtra or sendSummary, and handed to
     * StatsRecorder by sendSummary.
     */
    private JSONObject statsJson;

    /**
     * Both JSON arrays start empty here; only the no-argument constructor leaves them and the
     * payload null.
     */
    public AdEventReporter(String tag, AdInfo4 adInfo, JSONObject extraParams) {
        // default tag, replaced by the given one
        this.tag = com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 4);
        this.tag = tag;
        this.adInfo = adInfo;
        this.extraParams = extraParams;
        this.eventList = new JSONArray();
        this.pendingEvents = new JSONArray();
    }

    /**
     * True when the collected payload may be sent: on abort, or once both completion and merged
     * parameters have arrived. Example: isReported true with isCompleted false gives false, so
     * flushReport returns.
     */
    private boolean shouldStop() {
        return isAborted || (isReported && isCompleted);
    }

    /**
     * Stores the start time under its own key in extraParams; the catch covers only failures in
     * getting the handler or posting, because the task runs later.
     */
    public void reportStart() {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    JSONObject eventData = new JSONObject();
                    putValue(eventData,  StringDecoder.decodeAndDecrypt(new byte[]{}, 183), currentTime);
                    putValue(extraParams, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 13), eventData);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 118), throwable.getMessage());
        }
    }

    /**
     * Sets the flag only and sends nothing; a send still needs flushReport to run, which
     * mergeParams triggers.
     */
    @Override
    public void markCompleted() {
        isCompleted = true;
    }

    /**
     * Appends a timestamped entry with a fixed type value to eventList, unlike most methods, which
     * overwrite one key in extraParams.
     */
    public void reportFlush() {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 44), cTime);
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 178), com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 217));
                    // Goes through appendEvent, so the entry is dropped once the array already
                    // holds 10 items.
                    appendEvent(eventList, jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 3), throwable.getMessage());
        }
    }


    /**
     * Overwrites the resume entry, so only the latest resume time stays in the payload.
     */
    @Override
    public void reportResume() {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject,  StringDecoder.decodeAndDecrypt(new byte[]{}, 217), cTime);
                    putValue(extraParams,  StringDecoder.decodeAndDecrypt(new byte[]{}, 174), jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error( StringDecoder.decodeAndDecrypt(new byte[]{}, 163), throwable.getMessage());
        }
    }

    /**
     * Appends a timestamped entry to eventList in the same way as reportFlush, with its own time
     * key and type value.
     */
    public void reportReady() {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 115), cTime);
                    putValue(jsonObject,  StringDecoder.decodeAndDecrypt(new byte[]{}, 41), com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 206));
                    appendEvent(eventList, jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error( StringDecoder.decodeAndDecrypt(new byte[]{}, 125), throwable.getMessage());
        }
    }

    /**
     * Stores the latest play time; a second call replaces the first because putValue overwrites.
     */
    @Override
    public void reportPlay() {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 158), cTime);
                    putValue(extraParams, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 91), jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 172), throwable.getMessage());
        }
    }

    /**
     * Sends the collected payload through AdEventLogger. It is posted, so it runs after every task
     * that was queued before it.
     */
    @Override
    public void flushReport() {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Returns without sending until the ad was aborted, or both markCompleted and
                    // mergeParams have run; a later flush can then succeed.
                    if (!shouldStop()) {
                        return;
                    }
                    // paused is set after a send, so this check keeps the payload from being
                    // logged twice.
                    if (paused) {
                        return;
                    }
                    // Empty arrays are left out, so the payload has no key for event kinds that
                    // never happened.
                    if (eventList != null && eventList.length() != 0) {
                        try {
                            extraParams.put(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 131), eventList);
                        } catch (Exception e) {
                        }
                    }
                    if (pendingEvents != null && pendingEvents.length() != 0) {
                        try {
                            extraParams.put(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 164), pendingEvents);
                        } catch (Exception e) {
                        }
                    }
                    // The logger receives the payload wrapped in a map under one key, not as
                    // separate fields.
                    HashMap<String, Object> extra = new HashMap<>();
                    extra.put(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 73), extraParams);
                    // Called just before logging on every send.
                    AdSdkManager.getInstance().prepare();
                    AdEventLogger.logEvent(adInfo, tag, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 205), extra);
                    // Set only after logEvent returns; if an exception escapes this task, the flag
                    // stays false and a later flush may try again.
                    paused = true;
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error( StringDecoder.decodeAndDecrypt(new byte[]{}, 196), throwable.getMessage());
        }
    }


    /**
     * The caller's type string becomes the key in extraParams; an empty or null type is skipped by
     * putField.
     */
    @Override
    public void reportMessage(final String type) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 236), cTime);
                    putValue(extraParams, type, jsonObject);
                    // AdEventMonitor records only when the tag matches neither of the two compared
                    // values; the payload entry is written in every case.
                    if (!tag.equals(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 0))
                            && !tag.equals( StringDecoder.decodeAndDecrypt(new byte[]{}, 45))) {
                        AdEventMonitor.getInstance().record(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 160), com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 154),
                                String.valueOf(cTime) + com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 96));
                    }
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error( StringDecoder.decodeAndDecrypt(new byte[]{}, 3), throwable.getMessage());
        }
    }

    /**
     * Delegates to reportObject with null, which yields an entry that holds only a timestamp.
     */
    @Override
    public void reportEmpty() {
        reportObject((JSONObject) null);
    }

    /**
     * Stores the latest pause time under a fixed key, replacing any earlier pause.
     */
    @Override
    public void reportPause() {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject,  StringDecoder.decodeAndDecrypt(new byte[]{}, 69), cTime);
                    putValue(extraParams, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 168), jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error( com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 149), throwable.getMessage());
        }
    }

    /**
     * Same pattern as reportMessage, but no AdEventMonitor record: the caller's string is the key.
     */
    @Override
    public void reportSource(final String source) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject,  StringDecoder.decodeAndDecrypt(new byte[]{}, 98), cTime);
                    putValue(extraParams, source, jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error( StringDecoder.decodeAndDecrypt(new byte[]{}, 83), throwable.getMessage());
        }
    }

    /**
     * Writes the finish time, then may also record the finish with AdEventMonitor, depending on
     * the tag and a value already in the payload.
     */
    @Override
    public void reportFinish() {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 242), cTime);
                    putValue(extraParams, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 198), jsonObject);
                    // For these two tag values, only the payload entry is written.
                    if (tag.equals(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 110))
                            || tag.equals( StringDecoder.decodeAndDecrypt(new byte[]{}, 240))) {
                        return;
                    }
                    // optInt returns -1 when the key is missing or not numeric, so only a stored
                    // value of exactly 2 logs locally instead of recording to the monitor.
                    if (extraParams.optInt( StringDecoder.decodeAndDecrypt(new byte[]{}, 131), -1) == 2) {
                        LogUtils.info(tag, StringDecoder.decodeAndDecrypt(new byte[]{}, 143));
                    } else {
                        AdEventMonitor.getInstance().record( StringDecoder.decodeAndDecrypt(new byte[]{}, 68), com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 175),
                                String.valueOf(cTime) + com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 220));
                    }

                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 204), throwable.getMessage());
        }
    }

    /**
     * Stores the latest skip time under a fixed key.
     */
    @Override
    public void reportSkip() {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 116), cTime);
                    putValue(extraParams, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 222), jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 136), throwable.getMessage());
        }
    }

    /**
     * Stores the latest retry time under a fixed key.
     */
    public void reportRetry() {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 90), cTime);
                    putValue(extraParams, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 186), jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 238), throwable.getMessage());
        }
    }

    /**
     * Unlike the other events, it keeps the first close time: putField with overwrite false leaves
     * an existing entry untouched.
     */
    @Override
    public void reportClose() {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 121), cTime);
                    putField(extraParams,  StringDecoder.decodeAndDecrypt(new byte[]{}, 62), jsonObject, false);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 219), throwable.getMessage());
        }
    }

    /**
     * Writes two separate timestamped entries under two different keys in one task.
     */
    @Override
    public void reportLifecycle() {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 3), cTime);
                    putValue(extraParams, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 149), jsonObject);

                    // A fresh clock read and a fresh object are used, so the two entries never
                    // share an object, and their times can differ by a millisecond.
                    cTime = System.currentTimeMillis();
                    jsonObject = new JSONObject();
                    putValue(jsonObject,  StringDecoder.decodeAndDecrypt(new byte[]{}, 2), cTime);
                    putValue(extraParams,  StringDecoder.decodeAndDecrypt(new byte[]{}, 199), jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 197), throwable.getMessage());
        }
    }

    /**
     * The caller's detail string is the key, and AdEventMonitor is skipped for two tag values, as
     * in reportMessage.
     */
    @Override
    public void reportDetail(final String detail) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 58), cTime);
                    putValue(extraParams, detail, jsonObject);
                    if (!tag.equals( StringDecoder.decodeAndDecrypt(new byte[]{}, 253)) && !tag.equals( StringDecoder.decodeAndDecrypt(new byte[]{}, 53))) {
                        AdEventMonitor.getInstance().record(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 193), StringDecoder.decodeAndDecrypt(new byte[]{}, 64),
                                String.valueOf(cTime) + com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 169));
                    }
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error( StringDecoder.decodeAndDecrypt(new byte[]{}, 245), throwable.getMessage());
        }
    }

    /**
     * Stores the latest record time under a fixed key.
     */
    public void reportRecord() {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject,  StringDecoder.decodeAndDecrypt(new byte[]{}, 77), cTime);
                    putValue(extraParams, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 93), jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 10), throwable.getMessage());
        }
    }

    /**
     * Builds a snapshot of the interaction type, source type, both WebViewPool counts and the
     * native link, and stores it in extraParams.
     */
    @Override
    public void reportDeviceInfo() {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    // Sets the base time that sendSummary and recordExtra subtract from; it is set
                    // on the main thread, and AtomicLong makes the new value visible to other
                    // threads.
                    startTime.set(System.currentTimeMillis());
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 157), startTime.get());
                    putValue(jsonObject,  StringDecoder.decodeAndDecrypt(new byte[]{}, 156), AdConfig.getInteractionType(adInfo));
                    // Reads sourceType when the task runs, so setSourceType must be called before
                    // this task executes for its value to appear.
                    putValue(jsonObject,  StringDecoder.decodeAndDecrypt(new byte[]{}, 126), sourceType);
                    putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 108), WebViewPool.getInstance().getTotalCount());
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 116), WebViewPool.getInstance().getPrimaryCount());
                    AdMaterialInfo nativeInfo = AdConfig.getNativeInfo(adInfo);
                    // Without native material info, a fixed value goes under a different key
                    // instead of the link.
                    if (nativeInfo != null) {
                        putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 64), nativeInfo.getLink());
                    } else {
                        putValue(jsonObject,  StringDecoder.decodeAndDecrypt(new byte[]{}, 155), StringDecoder.decodeAndDecrypt(new byte[]{}, 246));
                    }
                    putValue(extraParams, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 44), jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error( StringDecoder.decodeAndDecrypt(new byte[]{}, 58), throwable.getMessage());
        }
    }

    /**
     * The caller's object is changed in place: the timestamp is added to it and that same object
     * is stored. A null argument becomes a new empty object.
     */
    @Override
    public void reportWithParams(final JSONObject data) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = data;
                    if (jsonObject == null) {
                        jsonObject = new JSONObject();
                    }
                    putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 156), cTime);
                    putValue(extraParams, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 5), jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 49), throwable.getMessage());
        }
    }

    /**
     * Same as reportWithParams with different keys; reportEmpty relies on its null handling.
     */
    public void reportObject(final JSONObject data) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    JSONObject jsonObject = data;
                    if (jsonObject == null) {
                        jsonObject = new JSONObject();
                    }
                    long cTime = System.currentTimeMillis();
                    putValue(jsonObject,  StringDecoder.decodeAndDecrypt(new byte[]{}, 34), cTime);
                    putValue(extraParams,  StringDecoder.decodeAndDecrypt(new byte[]{}, 90), jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error( StringDecoder.decodeAndDecrypt(new byte[]{}, 173), throwable.getMessage());
        }
    }

    /**
     * The notice string is the key of a timestamp-only entry, and putField ignores it when empty.
     */
    @Override
    public void reportNotice(final String notice) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 57), cTime);
                    putValue(extraParams, notice, jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error( StringDecoder.decodeAndDecrypt(new byte[]{}, 64), throwable.getMessage());
        }
    }

    /**
     * Empty or null text is dropped inside the task, so nothing is written.
     */
    @Override
    public void reportTextInfo(final String text) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 123), cTime);
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 222), text);
                    putValue(extraParams, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 156), jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error( com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 134), throwable.getMessage());
        }
    }

    /**
     * Like reportTextInfo: an empty description writes nothing, and otherwise the time and the
     * text are stored together under one fixed key.
     */
    @Override
    public void reportDescription(final String description) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    if (TextUtils.isEmpty(description)) {
                        return;
                    }
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject,  StringDecoder.decodeAndDecrypt(new byte[]{}, 155), cTime);
                    putValue(jsonObject,  StringDecoder.decodeAndDecrypt(new byte[]{}, 208), description);
                    putValue(extraParams, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 38), jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error( StringDecoder.decodeAndDecrypt(new byte[]{}, 119), throwable.getMessage());
        }
    }

    /**
     * The message is used as the key and the code goes inside the entry, so two errors with the
     * same message keep only the later one.
     */
    @Override
    public void reportError(final int code, final String msg) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();

                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 243), cTime);
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 159), code);
                    putValue(extraParams, msg, jsonObject);
                    // For these two tag values, the error stays only in the payload and is not
                    // recorded with AdEventMonitor.
                    if (tag.equals(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 89)) || tag.equals(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 186))) {
                        return;
                    }
                    AdEventMonitor.getInstance().record( StringDecoder.decodeAndDecrypt(new byte[]{}, 253), com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 163),
                            String.valueOf(cTime) +  StringDecoder.decodeAndDecrypt(new byte[]{}, 82));
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error( StringDecoder.decodeAndDecrypt(new byte[]{}, 9), throwable.getMessage());
        }
    }

    /**
     * Copies every top-level key of data into extraParams, overwriting clashes, then marks the
     * payload as reported and asks for a flush.
     */
    @Override
    public void mergeParams(final JSONObject data) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    // With a null payload or null data, nothing is merged, isReported stays false
                    // and no flush is queued.
                    if (extraParams != null) {
                        JSONObject jsonObject = data;
                        if (jsonObject != null) {
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                putValue(extraParams, key, data.opt(key));
                            }
                            // Setting this before flushReport matters: shouldStop needs it, unless
                            // the ad was aborted.
                            isReported = Boolean.TRUE;
                            // flushReport posts a new task, so the flush runs after this task and
                            // after anything already queued.
                            flushReport();
                        }
                    }
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error( StringDecoder.decodeAndDecrypt(new byte[]{}, 114), throwable.getMessage());
        }
    }

    /**
     * Same structure as reportError with its own keys and tag checks.
     */
    @Override
    public void reportErrorCode(final int errorCode, final String errorMsg) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();

                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject,  StringDecoder.decodeAndDecrypt(new byte[]{}, 160), cTime);
                    putValue(jsonObject,  StringDecoder.decodeAndDecrypt(new byte[]{}, 110), errorCode);
                    putValue(extraParams, errorMsg, jsonObject);
                    if (tag.equals(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 58)) || tag.equals( StringDecoder.decodeAndDecrypt(new byte[]{}, 151))) {
                        return;
                    }
                    AdEventMonitor.getInstance().record( StringDecoder.decodeAndDecrypt(new byte[]{}, 53), com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 89),
                            String.valueOf(cTime) +  StringDecoder.decodeAndDecrypt(new byte[]{}, 68));
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 228), throwable.getMessage());
        }
    }

    /**
     * Stores the code, and the message only when it is non-null, under one fixed key.
     */
    @Override
    public void reportCode(final int code, final String msg) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 157), cTime);
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 252), code);
                    if (msg != null) {
                        putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 137), msg);
                    }
                    putValue(extraParams, StringDecoder.decodeAndDecrypt(new byte[]{}, 243), jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 8), throwable.getMessage());
        }
    }

    /**
     * Adds a timing entry to pendingEvents. Entries with an empty name or with end before start
     * are dropped.
     */
    @Override
    public void recordInterval(final String name, final long start, final long end, final int type) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    // end equal to start is accepted and gives a duration of 0.
                    if (!TextUtils.isEmpty(name) && end >= start) {
                        JSONObject jsonObject = new JSONObject();
                        putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 52), start);
                        putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 86), end);
                        putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 54), type);
                        putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 241), StringDecoder.decodeAndDecrypt(new byte[]{}, 130));
                        putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 180), name);
                        // The duration is computed here; for example start 1000 and end 1250 store
                        // 250.
                        putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 123), end - start);
                        appendEvent(pendingEvents, jsonObject);
                    }
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 38), throwable.getMessage());
        }
    }

    /**
     * The state string is the key of a timestamp-only entry.
     */
    @Override
    public void reportState(final String state) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 88), cTime);
                    putValue(extraParams, state, jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 140), throwable.getMessage());
        }
    }

    /**
     * Runs on the calling thread, not the handler. It sends statsJson to StatsRecorder at most
     * once, and only for interaction type 0 with non-zero progress.
     */
    @Override
    public void sendSummary(boolean withDuration) {
        try {
            // the summary is sent at most once
            if (!isSummarySent && adInfo != null) {
                // The flag is set before the conditions are checked, so a call that records
                // nothing still uses up the single chance.
                isSummarySent = true;
                // progress comes from recordProgress; without an earlier non-zero call, nothing is
                // recorded.
                if (AdConfig.getInteractionType(adInfo) == 0 && progress != 0) {
                    if (statsJson == null) {
                        statsJson = new JSONObject();
                    }
                    statsJson.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 122), AdConfig.getInteractionType(adInfo));
                    statsJson.put(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 105), AdConfig.getCategory(adInfo));
                    statsJson.put(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 72), SdkContext.getInstance().getConfigValue(tag, AdConfig.getInteractionType(adInfo)));
                    statsJson.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 185), adInfo.getStatsTag());
                    statsJson.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 227), adInfo.getStatsExtra());
                    statsJson.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 167), AdHelper.getReportValue(adInfo));
                    // With withDuration, elapsed time since reportDeviceInfo and a fixed value of
                    // 2 are added; for example startTime 5000 and now 8000 give 3000.
                    if (withDuration) {
                        statsJson.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 205), System.currentTimeMillis() - startTime.get());
                        statsJson.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 150), 2);
                    }
                    StatsRecorder.getInstance().record(statsJson);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The null check happens on the calling thread before posting, and the caller's object
     * receives the timestamp in place.
     */
    @Override
    public void reportData(final JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    putValue(data, StringDecoder.decodeAndDecrypt(new byte[]{}, 224), cTime);
                    putValue(extraParams, StringDecoder.decodeAndDecrypt(new byte[]{}, 27), data);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 202), throwable.getMessage());
        }
    }

    /**
     * The extra flag-dependent value is added only when adInfo is present; without it, the entry
     * has just time and status.
     */
    @Override
    public void reportStatus(final int status) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    long cTime = System.currentTimeMillis();
                    JSONObject jsonObject = new JSONObject();
                    putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 36), cTime);
                    putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 53), status);
                    if (adInfo != null) {
                        if (AdConfig.isFlagged(adInfo)) {
                            putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 181), com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 69));
                        } else {
                            putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 175), StringDecoder.decodeAndDecrypt(new byte[]{}, 219));
                        }
                    }
                    putValue(extraParams, StringDecoder.decodeAndDecrypt(new byte[]{}, 95), jsonObject);
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 154), throwable.getMessage());
        }
    }

    /**
     * Sets only the tag. With null extraParams and arrays, putField and appendEvent skip their
     * writes, and sendSummary does nothing because adInfo is null.
     */
    public AdEventReporter() {
        tag = StringDecoder.decodeAndDecrypt(new byte[]{}, 135);
    }

    /**
     * Same checks and structure as recordInterval, with its own keys and fixed type value, also
     * stored in pendingEvents.
     */
    @Override
    public void recordDuration(final String name, final long start, final long end, final int type) {
        try {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override public void run() {
                    if (!TextUtils.isEmpty(name) && end >= start) {
                        JSONObject jsonObject = new JSONObject();
                        putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 29), start);
                        putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 191), end);
                        putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 127), type);
                        putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 202), StringDecoder.decodeAndDecrypt(new byte[]{}, 29));
                        putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 212), name);
                        putValue(jsonObject, com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 136), end - start);
                        appendEvent(pendingEvents, jsonObject);
                    }
                }
            });
        } catch (Throwable throwable) {
            LogUtils.error(StringDecoder.decodeAndDecrypt(new byte[]{}, 222), throwable.getMessage());
        }
    }

    /**
     * Runs on the calling thread; the progress value gates sendSummary, and statsJson gets p and
     * type, later writes overwriting earlier ones.
     */
    @Override
    public void recordProgress(int p, int type, String path) {
        try {
            // Written to the volatile field before the JSON work, so it is set even if the puts
            // throw.
            progress = p;
            if (statsJson == null) {
                statsJson = new JSONObject();
            }
            statsJson.put(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 56), p);
            statsJson.put( StringDecoder.decodeAndDecrypt(new byte[]{}, 92), type);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Adds duration, elapsed time since reportDeviceInfo and a failure flag to statsJson on the
     * calling thread; the values are only recorded if sendSummary runs later.
     */
    @Override
    public void recordExtra(boolean isSuccess, int duration) {
        try {
            if (statsJson == null) {
                statsJson = new JSONObject();
            }
            statsJson.put( StringDecoder.decodeAndDecrypt(new byte[]{57,52,88,49,108,43,50,77,47,84,108,57,100,65,61,61,10}, 89), duration);
            statsJson.put( StringDecoder.decodeAndDecrypt(new byte[]{}, 211), System.currentTimeMillis() - startTime.get());
            // Stored as a number: 1 when isSuccess is false, 0 when true.
            statsJson.put(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 253), !isSuccess ? 1 : 0);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Passing true lets the next flushReport send without completion or merged parameters.
     */
    @Override
    public void setAborted(boolean isAborted) {
        this.isAborted = isAborted;
    }

    /**
     * Read later by the reportDeviceInfo task.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }


    /**
     * Shared writer for all JSON updates. A null object or an empty key makes it a no-op, and JSON
     * errors are logged, not thrown.
     */
    private void putField(JSONObject obj, String key, Object value, boolean overwrite) {
        if (obj == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            // With overwrite false, an existing key keeps its first value; reportClose is the only
            // caller that relies on this.
            if (!overwrite) {
                if (obj.has(key)) {
                    return;
                }
            }
            obj.put(key, value);
        } catch (Exception e) {
            LogUtils.error( StringDecoder.decodeAndDecrypt(new byte[]{}, 86), e.getMessage());
        }
    }

    /**
     * Overwriting put used by almost every event, which is why repeated events keep only their
     * latest value.
     */
    public void putValue(JSONObject obj, String key, Object value) {
        this.putField(obj, key, value, true);
    }

    /**
     * Appends to one of the two event arrays, silently ignoring null arrays.
     */
    private void appendEvent(JSONArray jsonArray, Object obj) {
        // Caps each array at 10 entries; for example the 11th call returns here and that entry is
        // lost.
        if (jsonArray == null || jsonArray.length() >= 10) {
            return;
        }
        try {
            jsonArray.put(obj);
        } catch (Exception e) {
            LogUtils.error(com.codec.runtime.strings.StringDecoder.decode(new byte[]{}, 24), e.getMessage());
        }
    }

}
