/*
 * Builds telemetry reports as AdRequestInfo objects and hands them to the settings object from
 * EventReportManager.getSettings() through submitTask. Most public methods wrap their arguments in
 * an anonymous AsyncTask2 whose call() assembles an AdRequestInfo with a type and, usually, a JSON
 * string set as its token. In most of them the JSON is built inside call(), so that work happens
 * when the task runs rather than on the calling thread. Several helpers take a caller-built
 * AsyncTask2 and wrap it: at call time they run it, cast its result to AdRequestInfo, then
 * overwrite the type and set a timestamp in seconds. A few paths read and write PrefsStore to
 * decide whether or how to report: updateStoredValue and shouldSendFlag.
 */
package com.bytedance.sdk.openadsdk.core.tt;

import app.codec.Base64DecoderKt;

import runtime.strings.text.BuilderStringDecryptor.TextBuilder;

import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.textcodec.decoder.util.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.bridge.PluginResultHolder;
import com.bytedance.sdk.openadsdk.bridge.ad.model.AdConfig;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.EventLogger;
import com.bytedance.sdk.openadsdk.core.PrefsStore;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.plugin.JsonWrapper;
import com.bytedance.sdk.openadsdk.core.plugin.PluginInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.TrackingRecord;
import com.bytedance.sdk.openadsdk.core.tt.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.tt.request.RequestResult;
import com.bytedance.sdk.openadsdk.common.util.AdInfoAppender;
import com.bytedance.sdk.openadsdk.task.async.AsyncTask2;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances carry no fields of their own; the state these methods touch lives in
 * EventReportManager, PrefsStore, AdSdkManager and SdkContext, and the static entry points reach
 * the instance methods through getInstance.
 */
public class AdEventReporter {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AdEventReporter instance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AdEventReporter() {}

    /**
     * Normalises the event key, parses and enriches the JSON, pulls out a status code, app id and
     * package name, then submits a task tagged with the normalised key. Any exception, including
     * malformed JSON, is swallowed by the outer catch, and in that case nothing is submitted.
     */
    private static void buildAndReportEvent(final String key0, String jsonString) {
        String key = key0;
        try {
            // An empty key, a key that already starts with one constant, or a key equal to another
            // constant is kept as given; any other key gets a constant prefix prepended.
            if (!TextUtils.isEmpty(key0) && !key0.startsWith(StringDecoder.decode(new byte[]{}, 124)) && !TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136), key0)) {
                key = StringDecoder.decode(new byte[]{}, 3).concat(key0);
            }
            // A null or empty string yields null here; a non-empty string that is not valid JSON
            // throws JSONException, which the outer catch absorbs.
            JSONObject jsonObject = !TextUtils.isEmpty(jsonString) ? new JSONObject(jsonString) : null;
            if (jsonObject != null) {
                // The three device fields are added only when the caller supplied JSON; the empty
                // object created below for missing input carries none of them.
                jsonObject.put(StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 233));
                // Build.VERSION.SDK_INT is the Android API level as an int, stored as a number.
                jsonObject.put(StringDecoder.decode(new byte[]{}, 208), android.os.Build.VERSION.SDK_INT);
                String[] abis = Build.SUPPORTED_ABIS;
                // Arrays.toString renders the ABI array in bracketed, comma-separated form, for
                // example "[arm64-v8a, armeabi-v7a]".
                jsonObject.put(StringDecoder.decode(new byte[]{}, 139), Arrays.toString(abis));
            }
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // Which key the status code is read from depends on whether another key is present in
            // the object.
            String codeKey = jsonObject.has(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135)) ? StringDecoder.decode(new byte[]{}, 246) : Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75);
            // optInt yields 0 when the chosen key is missing or its value cannot be read as a
            // number, so code is never left unset.
            final int code = jsonObject.optInt(codeKey);
            final String appId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 39));
            final String pkgName = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56));
            // The object is serialised here on the calling thread; the task only captures the
            // resulting immutable string.
            final String token = jsonObject.toString();
            // A separate final copy is needed because key is reassigned above, and an anonymous
            // class may only capture effectively final locals.
            final String type = key;
            EventReportManager.getSettings().submitTask(new AsyncTask2() {
                @Override
                public RequestResult call() throws Exception {
                    // For one specific type the retry count comes from updateStoredValue, which
                    // runs inside call(), so its PrefsStore read and write happen when the task
                    // runs: 1 when it stored a new value, 0 when the stored value already ended
                    // with its key.
                    if (StringDecoder.decode(new byte[]{}, 252).equals(type)) {
                        return AdRequestInfo.create().setType(type).setToken(token).setStatus(code).setAppId(appId).setPkgName(pkgName).setRetryCount(AdEventReporter.updateStoredValue(StringDecoder.decode(new byte[]{}, 49)) ? 1 : 0);
                    }
                    return AdRequestInfo.create().setType(type).setToken(token).setStatus(code).setPkgName(pkgName).setAppId(appId);
                }
            }, key, true);
        } catch (Throwable th) {
        }
    }

    /**
     * Public static entry point; all the work, including the swallowing of failures, happens in
     * buildAndReportEvent.
     */
    public static void reportEvent(String key0, String jsonString) {
        buildAndReportEvent(key0, jsonString);
    }

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second test, taken under the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static AdEventReporter getInstance() {
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                if (instance == null) {
                    instance = new AdEventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Wraps a caller-built task so that, when run, its AdRequestInfo gets a fixed type and a
     * timestamp. Unlike submitTimed, the timestamp here is read when the wrapper runs, not when it
     * is submitted. The wrapped task must return an AdRequestInfo, or the cast throws inside
     * call().
     */
    public void updateTimestamp(final AsyncTask2 task) {
        // A null task is dropped without submitting anything.
        if (task == null) {
            return;
        }
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                // Milliseconds are divided down to whole seconds, truncating: 12,999 ms becomes
                // 12.
                return ((AdRequestInfo) task.call()).setType(StringDecoder.decode(new byte[]{}, 0)).setTimestamp(System.currentTimeMillis() / 1000);
            }
        }, StringDecoder.decode(new byte[]{}, 142), true);
    }

    /**
     * Reports a token together with a slot id under a fixed type; neither argument is checked for
     * null, and both are stored as given.
     */
    public void postKeyValue(final String token, final String slotId) {
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 5)).setSlotId(slotId).setToken(token);
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134), true);
    }

    /**
     * Runs on TaskExecutor rather than the settings queue. One specific name routes the JSON to
     * reportErrorDetail; any other name, including null, goes to reportEvent.
     */
    public void dispatchLog(final String name, final String json) {
        TaskExecutor.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49)) {
            @Override
            public void run() {
                // The constant is the receiver of equals, so a null name is handled without an
                // exception and falls to the else branch.
                if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91).equals(name)) {
                    try {
                        // For this name, an empty json reports nothing, and malformed json is
                        // swallowed by the catch below.
                        JSONObject jsonObject = !TextUtils.isEmpty(json) ? new JSONObject(json) : null;
                        if (jsonObject != null) {
                            // One field of the parsed object becomes the error key, and the whole
                            // object is passed along as content with no throwable.
                            AdEventReporter.this.reportErrorDetail(jsonObject.optString(StringDecoder.decode(new byte[]{}, 167)), jsonObject, null);
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    AdEventReporter.reportEvent(name, json);
                }
            }
        });
    }

    /**
     * Goes through submitRequest into submitWithTimestamp, so the task's result gets this constant
     * as type and a timestamp taken at submission.
     */
    public void sendPayload(AsyncTask2 task) {
        submitRequest(task, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64));
    }

    /**
     * Goes through submitTimed, so the type is overwritten with this constant and the timestamp is
     * taken at submission.
     */
    public void queueRequest(AsyncTask2 task) {
        submitTimed(task, StringDecoder.decode(new byte[]{}, 253));
    }

    /**
     * Shared by the send* methods; they differ only in the tag they pass in.
     */
    private void submitRequest(AsyncTask2 task, String tag) {
        submitWithTimestamp(task, tag, true);
    }

    /**
     * Captures the time now, then submits a wrapper that runs the given task, casts its result to
     * AdRequestInfo and overwrites its type with the tag. The same tag is used for submission, so
     * type and tag always match. The given task must return an AdRequestInfo, or the cast throws
     * when the wrapper runs.
     */
    private void submitTimed(final AsyncTask2 task, final String tag) {
        // Taken at submission rather than in call(), so time spent waiting in the queue does not
        // shift the reported timestamp.
        final long timestamp = System.currentTimeMillis() / 1000;
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo info = (AdRequestInfo) task.call();
                info.setType(tag);
                info.setTimestamp(timestamp);
                return info;
            }
        }, tag, true);
    }

    /**
     * Reads six boolean flags and one text value from AdSdkManager's config when the task runs,
     * not when it is submitted, and reports them as a JSON token, each flag written as 1 or 0.
     */
    public void reportPermissions() {
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdConfig adConfig = AdSdkManager.getConfig();
                boolean flagA = adConfig.getFlagA();
                boolean flagB = adConfig.getFlagB();
                boolean flagC = adConfig.getFlagC();
                boolean flagD = adConfig.getFlagD();
                boolean flagE = adConfig.getFlagE();
                boolean flagF = adConfig.getFlagF();
                String textValue = adConfig.getTextValue();
                JSONObject json = new JSONObject();
                // A failing put is swallowed, and the token is still sent with whatever entries
                // were added before the failure.
                try {
                    json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250), flagB ? 1 : 0);
                    json.put(StringDecoder.decode(new byte[]{}, 79), flagA ? 1 : 0);
                    json.put(StringDecoder.decode(new byte[]{}, 10), flagC ? 1 : 0);
                    json.put(StringDecoder.decode(new byte[]{}, 130), flagD ? 1 : 0);
                    json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), flagE ? 1 : 0);
                    json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237), flagF ? 1 : 0);
                    json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193), textValue);
                } catch (Throwable th) {
                }
                // The text value is stored as given; JSONObject.put removes the key when the value
                // is null, so a null text value leaves no entry.
                return AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32)).setToken(json.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 96), true);
    }

    /**
     * Reports a caller-supplied JSON object as the token under a fixed type.
     */
    public void reportConfig(final JSONObject config) {
        // A null object is dropped here, before anything is submitted.
        if (config == null) {
            return;
        }
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51));
                // Serialised inside call(), so changes the caller makes to the object after
                // submission but before the task runs are included.
                create.setToken(config.toString());
                return create;
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 188), true);
    }

    /**
     * Same path as sendPayload, differing only in the tag constant.
     */
    public void sendDefaultRequest(AsyncTask2 task) {
        submitRequest(task, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93));
    }

    /**
     * Same path as sendPayload, differing only in the tag constant.
     */
    public void sendRequest(AsyncTask2 task) {
        submitRequest(task, StringDecoder.decode(new byte[]{}, 247));
    }

    /**
     * Forwards with a null body, so the payload string becomes both the type and the tag and no
     * token is set.
     */
    public void submitWithEntity(AdInfo4 ad, String payload) {
        reportEntityPayload(ad, payload, null);
    }

    /**
     * Same path as sendPayload, differing only in the tag constant.
     */
    public void sendSimpleRequest(AsyncTask2 task) {
        submitRequest(task, StringDecoder.decode(new byte[]{}, 53));
    }

    /**
     * Reports only an integer status under a fixed type, with no token.
     */
    public void reportStatusCode(final int code) {
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 158)).setStatus(code);
            }
        }, StringDecoder.decode(new byte[]{}, 93), true);
    }

    /**
     * Same pattern as reportConfig: a null object is dropped, otherwise it is serialised when the
     * task runs.
     */
    public void reportExtras(final JSONObject extras) {
        if (extras == null) {
            return;
        }
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142));
                create.setToken(extras.toString());
                return create;
            }
        }, StringDecoder.decode(new byte[]{}, 50), true);
    }

    /**
     * Same pattern as reportConfig, under its own type and tag constants.
     */
    public void reportEvents(final JSONObject events) {
        if (events == null) {
            return;
        }
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 47));
                create.setToken(events.toString());
                return create;
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 31), true);
    }

    /**
     * Reports the value as the request id, with a timestamp in seconds read when the task runs; a
     * null value is dropped before submission.
     */
    public void reportSingleValue(final String value) {
        if (value == null) {
            return;
        }
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                return AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100)).setTimestamp(System.currentTimeMillis() / 1000).setRequestId(value);
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94), true);
    }

    /**
     * Passes the task straight through: no type or timestamp is added, so the task itself must set
     * everything the report needs.
     */
    public void enqueueRequest(AsyncTask2 task, String tag) {
        EventReportManager.getSettings().submitTask(task, tag, true);
    }

    /**
     * The object is not checked here; it is dereferenced only when the task runs.
     */
    public void reportJson(final JSONObject json) {
        enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 30)).setToken(json.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 2));
    }

    /**
     * Same behaviour as enqueueRequest: the task is submitted unchanged under the given tag.
     */
    public void enqueueTask(AsyncTask2 task, String tag) {
        EventReportManager.getSettings().submitTask(task, tag, true);
    }

    /**
     * The slot id comes from the ad's brand name only when an ad is given; the token is always a
     * one-entry JSON object holding the given string.
     */
    public void reportEntity(final AdInfo4 ad, final String token) {
        enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201));
                if (ad != null) {
                    create.setSlotId(ad.getBrandName());
                }
                JSONObject json = new JSONObject();
                // JSONObject.put removes the key when the value is null, so a null token string
                // yields an empty object "{}".
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160), token);
                create.setToken(json.toString());
                return create;
            }
        }, StringDecoder.decode(new byte[]{}, 228));
    }

    /**
     * Same pattern as reportConfig: a null object is dropped, otherwise it is serialised when the
     * task runs.
     */
    public void reportEnvelope(final JSONObject envelope) {
        if (envelope == null) {
            return;
        }
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                return AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204)).setToken(envelope.toString());
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232), true);
    }

    /**
     * Unpacks a plugin result, builds a small JSON of success, code and message, reads optional
     * extras from the value set, and forwards all of it to reportFullRecord on the singleton. The
     * JSON here is built on the calling thread; only reportFullRecord's assembly is deferred.
     */
    public static void reportPluginValues(SparseArray<Object> valueSets, JSONObject jsonObject) {
        PluginResultHolder pluginResultHolder = new PluginResultHolder(valueSets);
        PluginValueSet valueSet = pluginResultHolder.getValueSet();
        boolean isSuccess = pluginResultHolder.isSuccess();
        int code = pluginResultHolder.getCode();
        String message = pluginResultHolder.getMessage();
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put(StringDecoder.decode(new byte[]{}, 210), isSuccess);
            resultJson.put(StringDecoder.decode(new byte[]{}, 177), code);
            resultJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80), message);
        } catch (JSONException e) {
            // A failed put is logged, and reporting continues with whatever entries were added.
            LogUtils.logError(e);
        }
        // Stays -1 when there is no value set or no time object in slot 10, so -1 means the
        // elapsed time is unknown.
        long elapsed = -1;
        String label = null;
        JSONObject firstExtra = null;
        JSONObject secondExtra = null;
        if (valueSet != null) {
            JSONObject timeInfo = valueSet.objectValue(10, JSONObject.class);
            label = valueSet.stringValue(5);
            if (timeInfo != null) {
                // Elapsed is current time minus a start time read from the slot-10 object: a start
                // of 1,000 and a current time of 1,500 give 500. A missing start key defaults to
                // 0, which makes elapsed equal to the current epoch milliseconds.
                elapsed = System.currentTimeMillis() - timeInfo.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3), 0);
            }
            firstExtra = valueSet.objectValue(3, JSONObject.class);
            secondExtra = valueSet.objectValue(4, JSONObject.class);
        }
        // An empty string, not null, is sent when no object is given, and optString also gives ""
        // for a missing key.
        String extraValue = jsonObject != null ? jsonObject.optString(StringDecoder.decode(new byte[]{}, 160)) : "";
        // Maps by position: label becomes cacheStatus, extraValue becomes channel, and resultJson
        // becomes state.
        getInstance().reportFullRecord(label, extraValue, isSuccess, elapsed, firstExtra, secondExtra, resultJson);
    }

    /**
     * Same timing as queueRequest: the type is overwritten with this constant and the timestamp is
     * taken at submission.
     */
    public void sendTimedRequest(AsyncTask2 task) {
        submitTimed(task, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13));
    }

    /**
     * Same pattern as reportConfig: a null stats object is dropped, otherwise it is serialised
     * when the task runs.
     */
    public void reportStats(final JSONObject stats) {
        if (stats == null) {
            return;
        }
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95));
                create.setToken(stats.toString());
                return create;
            }
        }, StringDecoder.decode(new byte[]{}, 38), true);
    }

    /**
     * Reports end minus start, along with both endpoints and the mode.
     */
    public void reportDuration(final long start, final long end, final int mode) {
        final long duration = end - start;
        // Only durations strictly between 0 and 30,000,000 in the units of start and end are
        // reported: start 100 and end 350 give 250 and are sent, while end ≤ start, or a gap of
        // 30,000,000 or more, submits nothing.
        if (duration > 0 && duration < 30000000) {
            EventReportManager.getSettings().submitTask(new AsyncTask2() {
                @Override
                public RequestResult call() throws Exception {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), start);
                        jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205), end);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 1), mode);
                    } catch (Throwable th) {
                    }
                    AdRequestInfo create = AdRequestInfo.create();
                    // The duration is also carried as a decimal string in the package name field,
                    // for example "250".
                    return create.setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95)).setPkgName(duration + "").setToken(jsonObject.toString());
                }
            }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163), true);
        }
    }

    /**
     * The name goes into the package name field and the value into a one-entry JSON token; a null
     * value leaves that entry out, because JSONObject.put removes the key on null.
     */
    public void reportText(final String name, final String value) {
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject token = new JSONObject();
                try {
                    String key = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46);
                    token.put(key, value);
                } catch (Throwable th) {
                }
                return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 65)).setPkgName(name).setToken(token.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 240), true);
    }

    /**
     * Builds a JSON token from optional booleans and three strings; any failing put is swallowed,
     * and whatever was built is still sent.
     */
    public void reportMixed(final Object trueWrapper, final Object falseWrapper, final String textKey, final String when, final String mode) {
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject token = new JSONObject();
                try {
                    // The instanceof test admits only real Boolean objects; null or any other type
                    // leaves this key out.
                    if (trueWrapper instanceof Boolean) {
                        String key = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248);
                        token.put(key, trueWrapper);
                    }
                    if (falseWrapper instanceof Boolean) {
                        String key2 = StringDecoder.decode(new byte[]{}, 204);
                        token.put(key2, falseWrapper);
                    }
                    String key3 = StringDecoder.decode(new byte[]{}, 216);
                    // The three string entries are always attempted, but JSONObject.put removes
                    // the key when the value is null, so null strings add nothing.
                    token.put(key3, textKey);
                    String key4 = StringDecoder.decode(new byte[]{}, 168);
                    token.put(key4, when);
                    String key5 = StringDecoder.decode(new byte[]{}, 193);
                    token.put(key5, mode);
                } catch (Throwable th) {
                }
                return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 192)).setToken(token.toString());
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241), true);
    }

    /**
     * Unlike most reporters here, the JSON is built eagerly on the calling thread and only the
     * AdRequestInfo assembly is deferred. The int appId and the int status appear only in the
     * JSON; code, textValue and timestamp go both into the JSON and into request fields.
     */
    public void reportDetailed(String textKey, int appId, int status, String pkgName, final int code, final String textValue, final long timestamp) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, 175), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 152), textValue);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151), status);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180), appId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 177), textKey);
            jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65), pkgName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 240), timestamp);
        } catch (Throwable th) {
        }
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                // textValue is placed in the app id field and timestamp, as a decimal string, in
                // the package name field.
                return AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8)).setStatus(code).setAppId(textValue).setPkgName(timestamp + "").setToken(jsonObject.toString());
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187), true);
    }

    /**
     * Returns false without writing when the value stored under one PrefsStore key is non-empty
     * and already ends with the given key. Otherwise it writes under a second key either the key
     * itself, when nothing was stored, or a value built by TextBuilder.decrypt from the stored
     * text and the key, and returns true.
     */
    public static boolean updateStoredValue(String key) {
        DiskCache prefs = PrefsStore.getInstance();
        String textKey = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68);
        String textValue = prefs.getString(textKey, "");
        // endsWith compares by suffix: with a stored value "xab", a key "ab" returns false, while
        // a key "abc" goes on to write.
        if (!TextUtils.isEmpty(textValue) && textValue.endsWith(key)) {
            return false;
        }
        String key2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226);
        if (!TextUtils.isEmpty(textValue)) {
            key = TextBuilder.decrypt(new byte[]{}, 38, TextBuilder.createBuilder(textValue), key);
        }
        // The write always happens on this path, so a later call with the same inputs goes through
        // the same check against the stored value.
        prefs.putString(key2, key);
        return true;
    }

    /**
     * A null ad is dropped before submission. The ad is required because its brand name becomes
     * the slot id, and it is also passed to AdUtils.getStringOrDefault for the SDK version field.
     */
    public void reportEntityJson(final AdInfo4 ad, final JSONObject json) {
        if (ad == null) {
            return;
        }
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59)).setSlotId(ad.getBrandName());
                // The JSON is optional; without it the report carries no token.
                if (json != null) {
                    create.setToken(json.toString());
                }
                create.setSdkVersion(AdUtils.getStringOrDefault(ad, ""));
                return create;
            }
        }, StringDecoder.decode(new byte[]{}, 190), true);
    }

    /**
     * Static, so it needs no instance: content goes into the SDK version field, and mode and
     * window go into the JSON token.
     */
    public static void reportNamedTimeFlag(final String content, final long window, final boolean mode) {
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, 160), mode);
                json.put(StringDecoder.decode(new byte[]{}, 93), window);
                return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 207)).setSdkVersion(content).setToken(json.toString());
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90), true);
    }

    /**
     * Produces the same result as submitTimed: a seconds timestamp captured at submission, and a
     * wrapper that overwrites the task result's type with the tag and submits under that same tag.
     */
    private void submitWithTimestamp(final AsyncTask2 task, final String tag, boolean duplicate) {
        final long timestamp = System.currentTimeMillis() / 1000;
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo info = (AdRequestInfo) task.call();
                info.setType(tag);
                info.setTimestamp(timestamp);
                return info;
            }
        }, tag, true);
    }

    /**
     * Same path as sendPayload, differing only in the tag constant.
     */
    public void sendLoggedRequest(AsyncTask2 task) {
        submitRequest(task, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2));
    }

    // Bit 1 marks a stored value, bit 0 holds the last mode; true on the first call or when the mode changes.
    private boolean shouldSendFlag(String key, int mode) {
        // Starts as "already sent" and is cleared when no value is stored or the stored mode
        // differs.
        boolean alreadySent = true;
        DiskCache prefs = PrefsStore.getInstance();
        int flags = prefs.getInt(key, 0);
        boolean sentFirst = (flags & 2) != 0;
        // Example: a stored 0 (unmarked) reports and stores 2 + mode. A stored 3 with mode 1
        // matches, so nothing is written and false is returned; a stored 3 with mode 0 differs, so
        // 2 is stored and true is returned. mode is expected to be 0 or 1, since flags & 1 can
        // only equal those values.
        if (!sentFirst || (flags & 1) != mode) {
            alreadySent = false;
        }
        if (!alreadySent) {
            // Writing 2 + mode sets the marker bit and records the new mode in one value.
            prefs.putInt(key, 2 + mode);
        }
        return !alreadySent;
    }

    public void reportByEntity(final int channel, final AdInfo4 ad, final boolean success) {
        // The material type, as a string, is both the PrefsStore key and the SDK version field, so
        // repeat suppression is tracked separately for each material type.
        final String key = String.valueOf(AdUtils.getMaterialType(ad));
        // Reports only the first time for a material type, or when success differs from the last
        // stored outcome; repeated identical outcomes are skipped.
        if (shouldSendFlag(key, success ? 1 : 0)) {
            EventReportManager.getSettings().submitTask(new AsyncTask2() {
                @Override
                public RequestResult call() throws Exception {
                    // channel is carried in the retry count field; type and tag are each chosen by
                    // success.
                    AdRequestInfo create = AdRequestInfo.create().setRetryCount(channel).setSdkVersion(key);
                    if (success) {
                        create.setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101));
                    } else {
                        create.setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248));
                    }
                    return create;
                }
            }, success ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102) : Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167), true);
        }
    }

    /**
     * Sets the type on the caller's own object before submitting, and the task returns that same
     * instance, so any change the caller makes before the task runs is included in the report.
     */
    public void sendIfNotNull(final AdRequestInfo info) {
        if (!isNull(info)) {
            info.setType(StringDecoder.decode(new byte[]{}, 145));
            EventReportManager.getSettings().submitTask(new AsyncTask2() {
                @Override
                public RequestResult call() throws Exception {
                    return info;
                }
            }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5), true);
        }
    }

    /**
     * Reports success as 1 or 0 and, for a non-empty array, joins its non-empty entries with a
     * separator constant.
     */
    public void reportArray(final boolean success, final String[] texts) {
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject json = new JSONObject();
                try {
                    json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4), success ? 1 : 0);
                    if (texts != null && texts.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        // Each kept entry is followed by the separator, including the last: {"a",
                        // "", "b"} gives "a", separator, "b", separator. An array of only empty
                        // entries yields an empty string, while a null or empty array leaves the
                        // key out altogether.
                        for (String text : texts) {
                            if (!TextUtils.isEmpty(text)) {
                                builder.append(text);
                                builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221));
                            }
                        }
                        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89), builder.toString());
                    }
                } catch (Throwable th) {
                }
                return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 178)).setTimestamp(System.currentTimeMillis() / 1000).setToken(json.toString());
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63), true);
    }

    /**
     * Reports ad status and source, but only while SdkContext reports the given switch as on, a
     * check made when the task runs. This is the only submitTask call in the class whose third
     * argument is a caller value rather than true.
     */
    public void reportAdInfo(final String key, final String adStatus, final String source, final boolean flag) {
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119));
                boolean isEnabled = SdkContext.getInstance().isSwitchOn(key);
                JSONObject reportJson = new JSONObject();
                if (isEnabled) {
                    if (!TextUtils.isEmpty(adStatus)) {
                        reportJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176), adStatus);
                    }
                    // Two recognised sources map to the value 0 or 1, each under its own key; any
                    // other source, including null, adds nothing.
                    if (TextUtils.equals(source, StringDecoder.decode(new byte[]{}, 228))) {
                        reportJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85), 0);
                    } else if (TextUtils.equals(source, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 78))) {
                        reportJson.put(StringDecoder.decode(new byte[]{}, 186), 1);
                    }
                }
                // The flag entry is added whether or not the switch is on.
                if (flag) {
                    reportJson.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140), 1);
                }
                create.setToken(reportJson.toString());
                return create;
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255), flag);
    }

    /**
     * Reports a duration and the current network type, read when the task runs, plus the plugin
     * outcome when info is given.
     */
    public void reportSession(final long duration, final PluginInfo info) {
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, 239), duration);
                int networkType = DeviceInfo.getNetworkType();
                jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2), networkType);
                if (info != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 220), info.isSuccess() ? 1 : 0);
                    JsonWrapper result = info.getResult();
                    // Both the result's string form and its status code are added only when the
                    // plugin info carries a result.
                    if (result != null) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 146), result.toString());
                        jsonObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74), result.getStatusCode());
                    }
                }
                return AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232)).setToken(jsonObject.toString());
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254), true);
    }

    /**
     * Reports one complete record. The three optional JSON objects are stored as their string
     * forms, not as nested objects, so a consumer has to parse them again. The network type is
     * read when the task runs.
     */
    public void reportFullRecord(final String cacheStatus, final String channel, final boolean success, final long costTime, final JSONObject event, final JSONObject material, final JSONObject state) {
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, 82), costTime);
                // JSONObject.put removes the key when the value is null, so a null cacheStatus or
                // channel leaves no entry.
                json.put(StringDecoder.decode(new byte[]{}, 193), cacheStatus);
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), channel);
                json.put(StringDecoder.decode(new byte[]{}, 2), success);
                if (event != null) {
                    json.put(StringDecoder.decode(new byte[]{}, 93), event.toString());
                }
                if (material != null) {
                    json.put(StringDecoder.decode(new byte[]{}, 125), material.toString());
                }
                if (state != null) {
                    json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149), state.toString());
                }
                int networkType = DeviceInfo.getNetworkType();
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172), networkType);
                return AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221)).setToken(json.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 181), true);
    }

    /**
     * The JSON is fetched from the logger on the calling thread but filled in inside the task. A
     * null logger is dropped before submission.
     */
    public void reportResult(final int channel, EventLogger result) {
        if (result == null) {
            return;
        }
        final JSONObject json = result.getJson(-1L);
        final long time = result.getTime();
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 33));
                // Any failure while adding the three fields, including a null JSON from getJson,
                // leaves the token unset, and the info is still returned with only its type.
                try {
                    json.put(StringDecoder.decode(new byte[]{}, 21), time);
                    json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130), 1);
                    json.put(StringDecoder.decode(new byte[]{}, 94), channel);
                    create.setToken(json.toString());
                } catch (Throwable th) {
                }
                return create;
            }
        }, StringDecoder.decode(new byte[]{}, 162), true);
    }

    /**
     * Forwards with a null Boolean, so the tri-state entry is left out of the report.
     */
    public void reportCounter(int errorChannel, long errorWindow, String error) {
        reportCounterFlag(errorChannel, errorWindow, null, error);
    }

    /**
     * Every entry except one constant is optional, so callers can leave parts out with sentinel
     * values.
     */
    public void reportCounterFlag(final int code, final long window, final Boolean countryCode, final String mode) {
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 136));
                try {
                    JSONObject json = new JSONObject();
                    // A negative window leaves the entry out, so any negative value means "no
                    // window"; 0 is still reported.
                    if (window >= 0) {
                        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36), window);
                    }
                    if (countryCode != null) {
                        // The tri-state Boolean is encoded as 1 for true and 2 for false, and a
                        // null leaves the entry out.
                        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162), countryCode.booleanValue() ? 1 : 2);
                    }
                    json.put(StringDecoder.decode(new byte[]{}, 182), 1);
                    // -1 is the sentinel for "no code"; any other value, including 0, is reported.
                    if (code != -1) {
                        json.put(StringDecoder.decode(new byte[]{}, 244), code);
                    }
                    if (!TextUtils.isEmpty(mode)) {
                        json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226), mode);
                    }
                    create.setToken(json.toString());
                } catch (Throwable th) {
                }
                return create;
            }
        }, StringDecoder.decode(new byte[]{}, 162), true);
    }

    /**
     * Reports only an integer status under a fixed type, with no token.
     */
    public void reportCode(final int statusCode) {
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 186)).setStatus(statusCode);
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46), true);
    }

    /**
     * Reports a status both as a number and as a success flag, which is 1 only when status is 0.
     * appId goes into the SDK version field and type into the slot id field.
     */
    public void reportKeyed(final int status, final String detail, final String type, final String appId, final String textKey) {
        EventReportManager.getSettings().submitTask(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, 225), status == 0 ? 1 : 0);
                json.put(StringDecoder.decode(new byte[]{}, 4), status);
                json.put(StringDecoder.decode(new byte[]{}, 101), detail);
                json.put(StringDecoder.decode(new byte[]{}, 93), textKey);
                return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 40)).setStatus(status).setSdkVersion(appId).setSlotId(type).setToken(json.toString());
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 141), true);
    }

    /**
     * An empty or null key submits nothing; otherwise the key serves as both the type and the tag,
     * and the JSON is optional.
     */
    public void reportNamedJson(final String statsKey, final JSONObject statsValue) {
        if (TextUtils.isEmpty(statsKey)) {
            return;
        }
        enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(statsKey);
                if (statsValue != null) {
                    create.setToken(statsValue.toString());
                }
                return create;
            }
        }, statsKey);
    }

    /**
     * Forwards with no content object, so only the key and the throwable are reported.
     */
    public void reportError(String errorKey, Throwable throwable) {
        reportErrorDetail(errorKey, null, throwable);
    }

    /**
     * Uses putOpt, which skips null values, so any combination of key, content and error can be
     * left out. The Throwable is not JSON, so it is written out as a string.
     */
    public void reportErrorDetail(final String errorKey, final JSONObject content, final Throwable error) {
        enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject json = new JSONObject();
                json.putOpt(StringDecoder.decode(new byte[]{}, 220), errorKey);
                json.putOpt(StringDecoder.decode(new byte[]{}, 22), content);
                json.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), error);
                return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 166)).setToken(json.toString());
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149));
    }

    /**
     * The ad is not checked here; it is dereferenced when the task runs, for its brand name,
     * tracker and ad id.
     */
    public void reportEntityFlags(final AdInfo4 ad, final long window, final boolean mode, final boolean variant) {
        enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, 50), ad.getBrandName());
                json.put(StringDecoder.decode(new byte[]{}, 243), mode);
                json.put(StringDecoder.decode(new byte[]{}, 225), window);
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146), variant);
                TrackingRecord tracker = ad.getTracker();
                // The tracker's JSON is added only when the ad has a tracker.
                if (tracker != null) {
                    json.put(StringDecoder.decode(new byte[]{}, 192), tracker.toJson());
                }
                json.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147), ad.getAdId());
                return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 194)).setToken(json.toString());
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128));
    }

    /**
     * putOpt leaves out null strings and a null payload, but the int flag is always present
     * because an autoboxed int is never null.
     */
    public void reportFieldSet(final String fieldKey, final String fieldValue, final int fieldFlag, final JSONObject fieldPayload) {
        enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject json = new JSONObject();
                json.putOpt(StringDecoder.decode(new byte[]{}, 55), fieldValue);
                json.putOpt(StringDecoder.decode(new byte[]{}, 48), fieldKey);
                json.putOpt(StringDecoder.decode(new byte[]{}, 188), fieldPayload);
                json.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207), fieldFlag);
                return AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18)).setToken(json.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 80));
    }

    /**
     * Reports one boolean under a fixed key and type.
     */
    public void reportBoolean(final boolean flag) {
        enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                JSONObject token = new JSONObject();
                String key = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113);
                token.put(key, flag);
                return AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 189)).setToken(token.toString());
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205));
    }

    /**
     * The value goes in under one key, and AdInfoAppender then adds fields from the ad to the same
     * token; the slot id is set only for a non-null ad.
     */
    public void reportEntityValue(final AdInfo4 ad, final Object value) {
        enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 215));
                if (ad != null) {
                    create.setSlotId(ad.getBrandName());
                }
                JSONObject token = new JSONObject();
                token.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94), value);
                AdInfoAppender.append(token, ad);
                create.setToken(token.toString());
                return create;
            }
        }, StringDecoder.decode(new byte[]{}, 5));
    }

    /**
     * The code goes into the status field and statHash into the app id field; the token holds only
     * what AdInfoAppender adds from the ad.
     */
    public void reportEntityCode(final AdInfo4 ad, final int code, final String statHash) {
        enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198));
                if (ad != null) {
                    create.setSlotId(ad.getBrandName());
                }
                create.setStatus(code);
                create.setAppId(statHash);
                JSONObject token = new JSONObject();
                AdInfoAppender.append(token, ad);
                create.setToken(token.toString());
                return create;
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139));
    }

    /**
     * Reports an entity name in a one-entry token; the slot id comes from the ad's brand name when
     * an ad is given.
     */
    public void reportEntityName(final AdInfo4 ad, final String entityName) {
        enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(StringDecoder.decode(new byte[]{}, 196));
                if (ad != null) {
                    create.setSlotId(ad.getBrandName());
                }
                JSONObject token = new JSONObject();
                token.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110), entityName);
                create.setToken(token.toString());
                return create;
            }
        }, StringDecoder.decode(new byte[]{}, 129));
    }

    /**
     * Reports a metric key and value in the token, with the slot id from the ad when one is given.
     */
    public void reportEntityTime(final AdInfo4 ad, final String metricKey, final long metricValue) {
        enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9));
                if (ad != null) {
                    create.setSlotId(ad.getBrandName());
                }
                JSONObject token = new JSONObject();
                token.put(StringDecoder.decode(new byte[]{}, 244), metricKey);
                token.put(StringDecoder.decode(new byte[]{}, 109), metricValue);
                create.setToken(token.toString());
                return create;
            }
        }, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 60));
    }

    /**
     * The payload key serves as both the type and the tag. A non-null ad adds its brand name as
     * slot id and its ad id as creative id, and the body is optional.
     */
    public void reportEntityPayload(final AdInfo4 ad, final String payloadKey, final JSONObject payloadBody) {
        enqueueRequest(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                AdRequestInfo create = AdRequestInfo.create().setType(payloadKey);
                if (ad != null) {
                    create.setSlotId(ad.getBrandName()).setCreativeId(ad.getAdId());
                }
                if (payloadBody != null) {
                    create.setToken(payloadBody.toString());
                }
                return create;
            }
        }, payloadKey);
    }

    /**
     * Goes through sendPayload, so the type and timestamp this task sets are overwritten by the
     * wrapper. The ad slot is dereferenced when the task runs.
     */
    public static void reportAdStatus(final AdSlot adModel, final boolean success, final long optLevel, final long cachedLevel, final long timeoutLevel, final int remoteLevel) {
        getInstance().sendPayload(new AsyncTask2() {
            @Override
            public RequestResult call() throws Exception {
                // success is encoded as 2 and failure as 1, never 0.
                int optAvailability = success ? 2 : 1;
                JSONObject merged = new JSONObject();
                merged.putOpt(StringDecoder.decode(new byte[]{}, 54), optAvailability);
                merged.putOpt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101), cachedLevel);
                merged.putOpt(StringDecoder.decode(new byte[]{}, 4), timeoutLevel);
                merged.putOpt(StringDecoder.decode(new byte[]{}, 46), remoteLevel);
                // The cast keeps only the low 32 bits of optLevel: 4,294,967,297 becomes 1.
                // remoteLevel is reported both in the JSON and as the retry count.
                return AdRequestInfo.create().setRetryCount(remoteLevel).setSdkVersion(adModel.getCodeId()).setStatus((int) optLevel).setToken(merged.toString());
            }
        });
    }

    private boolean isNull(AdRequestInfo info) {
        return info == null;
    }

    // Sends a report the task builds in full
    public void submit(AsyncTask2 task) {
        // With a null tag and no wrapper, the type and any timestamp are whatever the task itself
        // sets.
        EventReportManager.getSettings().submitTask(task, null, true);
    }

    // Sends a report under the given type, stamped with the time it was handed in
    public void submit(AsyncTask2 task, String tag) {
        submitTimed(task, tag);
    }
}
