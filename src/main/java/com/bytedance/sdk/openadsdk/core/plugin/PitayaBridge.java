/*
 * Bridges the SDK to a plugin service reached through the function that AdSdkManager registers
 * under id 10003. Each request is a SparseArray built by CallParamsBuilder with a call id: 1001
 * from init, 1003 from sendEvent, 1004 from requestData and 1008 from pause and resume. init sends
 * a config JSON, the context, a reply handler for plugin-side calls and a completion dispatcher.
 * That dispatcher stores the outcome in the initialized flag, which isReady and every later pause
 * and resume call depend on. After a successful init, the bridge registers itself as a foreground
 * listener, so app foreground and background changes become resume and pause calls.
 */
package com.bytedance.sdk.openadsdk.core.plugin;

import app.codec.Base64DecoderKt;
import app.proto.api.value.builder.sparse.CallOptions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.common.text.codec.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.ATS;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.tt.EventReportManager;
import com.bytedance.sdk.openadsdk.core.util.SupportChecker;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.bridge.EventValueBuilder;
import com.bytedance.sdk.openadsdk.bridge.PluginResultHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

@ATS(single = true, value = "pitaya")
public class PitayaBridge implements ActivityLifecycleTracker.ForegroundListener, PitayaService {

    /**
     * Flipped once by compareAndSet in init, so only the first caller past the early checks builds
     * and sends the plugin request; nothing in this class resets it, so a failed init is not sent
     * again through init.
     */
    private AtomicBoolean initStarted;
    /**
     * Holds the plugin's reported init outcome; it is written only by the init dispatcher and read
     * through isReady, which gates getReadyHandler and init's early success reply.
     */
    private AtomicBoolean initialized;
    /**
     * Created lazily by initJsHandler and passed to the plugin under key 38; it is reused on later
     * calls because initJsHandler only builds it when the field is null.
     */
    private Function<SparseArray<Object>, Object> jsHandler;

    public PitayaBridge() {
        initStarted = new AtomicBoolean(false);
        initialized = new AtomicBoolean(false);
    }

    /**
     * Static hook called from the anonymous init dispatcher, only after a successful result.
     */
    public static void onPluginInitDone(PitayaBridge bridge) {
        bridge.registerPluginListener();
    }

    public static AtomicBoolean getInitializedFlag(PitayaBridge bridge) {
        return bridge.initialized;
    }

    /**
     * Forwards the elapsed init time in milliseconds, together with the plugin's result, to
     * AdEventReporter's session report.
     */
    public static void reportInitResult(PitayaBridge bridge, long i, PluginInfo res) {
        bridge.dispatchInitResult(i, res);
    }

    private void dispatchInitResult(long i, PluginInfo result) {
        AdEventReporter.getInstance().reportSession(i, result);
    }

    @Override
    public void resume() {
        // Sends request 1008 with 1 under key 36, but only when the SDK is not disabled, the 10003
        // function exists and init has succeeded; any exception is logged instead of escaping into
        // the lifecycle callback that calls this.
        try {
            if (AdSdkManager.getInstance().isDisabled()) {
                return;
            }
            Function<SparseArray<Object>, Object> handler = getReadyHandler();
            if (handler != null) {
                handler.apply(CallParamsBuilder.create()
                        .setId(1008)
                        .setType(Void.class)
                        .put(36, 1)
                        .build());
            }
        } catch (Throwable throwable) {
            LogUtils.logThrowable(throwable);
        }
    }

    @Override
    @ATSMethod(5)
    public void registerCallback(String name, CacheItem item) {
        // 留空
    }

    private void initJsHandler() {
        if (jsHandler == null) {
            // Answers calls coming back from the plugin by first unwrapping the argument
            // SparseArray stored under key -99999979. Function 1 stores three strings from the
            // request JSON under key 10 into AdEventMonitor, and function 2 looks one value up
            // there. Replies are wrapped under key 37, and any other function id falls through to
            // the default PluginCallDispatcher behaviour.
            jsHandler = new PluginCallDispatcher() {
                @Override
                public <T> T applyFunction(int fn, PluginValueSet bundle, Class<T> clazz) {
                    SparseArray<Object> payload = bundle.objectValue(-99999979, SparseArray.class);
                    PluginResultHolder holder = new PluginResultHolder(payload);
                    try {
                        switch (fn) {
                            case 1:
                                // Function 1 writes the three values into AdEventMonitor and
                                // replies with a JSON holding a single true flag.
                                JSONObject agg = holder.getValues().objectValue(10, JSONObject.class);
                                String code = agg.optString(StringDecoder.decode(new byte[]{}, 72));
                                String id = agg.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252));
                                AdEventMonitor.getInstance().setValue(code, id, agg.optString(StringDecoder.decode(new byte[]{}, 55)));
                                JSONObject resp0 = new JSONObject();
                                resp0.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62), true);
                                return (T) CallParamsBuilder.create().put(37, resp0).build();
                            case 2:
                                // Function 2 looks up AdEventMonitor with two fields of the
                                // request JSON and echoes the result back, using the second
                                // field's value as the reply key.
                                JSONObject agg1 = holder.getValues().objectValue(10, JSONObject.class);
                                String errMsg = agg1.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 67));
                                String id1 = AdEventMonitor.getInstance().getValue(agg1.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39)), errMsg);
                                JSONObject resp1 = new JSONObject();
                                resp1.put(errMsg, id1);
                                return (T) CallParamsBuilder.create().put(37, resp1).build();
                            default:
                                return super.applyFunction(fn, bundle, clazz);
                        }
                    } catch (JSONException e) {
                        LogUtils.logThrowable(e);
                        JSONObject fail = new JSONObject();
                        return (T) CallParamsBuilder.create().put(37, fail).build();
                    }
                }
            };
        }
    }

    /**
     * Returns the plugin function only when it is registered and init has succeeded, so pause and
     * resume do nothing before a successful init.
     */
    private Function<SparseArray<Object>, Object> getReadyHandler() {
        Function<SparseArray<Object>, Object> handler = AdSdkManager.getInstance().getFunction(10003);
        return (handler != null && isReady()) ? handler : null;
    }

    /**
     * The tracker may be null, in which case the bridge is not registered and foreground and
     * background events never reach it.
     */
    private void registerPluginListener() {
        ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker != null) {
            tracker.addForegroundListener(this);
        }
    }

    @Override
    @ATSMethod(1)
    public void init(Context context, Function<SparseArray<Object>, Object> cb) {
        // t0 is taken before any checks, and the dispatcher reports now minus t0. For example, t0
        // = 1000 and a result arriving at 1350 reports 350 ms.
        long t0 = System.currentTimeMillis();
        // Without the 10003 function, callers get id -1 at once. An already initialized bridge
        // answers id 0 without sending anything.
        if (AdSdkManager.getInstance().getFunction(10003) == null) {
            if (cb != null)
                cb.apply(CallParamsBuilder.create().setId(-1).setType(Void.class).build());
            return;
        }
        if (isReady()) {
            if (cb != null)
                cb.apply(CallParamsBuilder.create().setId(0).setType(Void.class).build());
            return;
        }
        try {
            // While a first init is pending, later callers fail this compareAndSet and get no
            // callback at all from this method.
            if (initStarted.compareAndSet(false, true)) {
                // The config carries the SDK version name and build version, fixed flags and
                // numbers, and the current EventReportManager session id. It travels under key 21,
                // with the context under 22 and the reply handler under 38.
                JSONObject cfg = new JSONObject();
                cfg.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109));
                cfg.put(StringDecoder.decode(new byte[]{}, 77), SdkVersion.versionName);
                cfg.put(StringDecoder.decode(new byte[]{}, 67), SdkVersion.buildVersion);
                cfg.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 217), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215));
                cfg.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59), false);
                cfg.put(StringDecoder.decode(new byte[]{}, 75), true);
                cfg.put(StringDecoder.decode(new byte[]{}, 202), 2);
                cfg.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 1), 2);
                cfg.put(StringDecoder.decode(new byte[]{}, 98), true);
                cfg.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94), EventReportManager.sessionId);
                // Must run before key 38 is filled, otherwise the field would still be null when
                // it is stored.
                initJsHandler();
                CallOptions builder = CallOptions.create();
                builder.values.put(21, cfg);
                builder.values.put(22, context);
                builder.values.put(38, jsHandler);
                // The plugin reports init completion here. The success flag is stored first, so
                // isReady is already true when the caller's callback runs. The caller then gets id
                // 0 or -1, and on success the bridge registers for foreground changes. The elapsed
                // time is reported on both paths.
                PluginCallDispatcher dispatch = new PluginCallDispatcher() {
                    @Override
                    public PluginValueSet onQueryResult(int msgCode, PluginInfo result) {
                        initialized.set(result.isSuccess());
                        if (!result.isSuccess()) {
                            if (result.getError() != null) {
                                LogUtils.logMessage(StringDecoder.decode(new byte[]{}, 38), new StringBuilder(StringDecoder.decode(new byte[]{}, 53)).append(result.getError().toString()).toString());
                            }
                            if (cb != null)
                                cb.apply(CallParamsBuilder.create().setId(-1).setType(Void.class).build());
                        } else {
                            if (cb != null)
                                cb.apply(CallParamsBuilder.create().setId(0).setType(Void.class).build());
                            PitayaBridge.onPluginInitDone(PitayaBridge.this);
                        }
                        PitayaBridge.reportInitResult(PitayaBridge.this, System.currentTimeMillis() - t0, result);
                        return super.onQueryResult(msgCode, result);
                    }
                };
                // Key 1 carries the completion dispatcher and key 13 the TaskExecutor pool.
                builder.values.put(1, dispatch);
                ExecutorService pool = TaskExecutor.getExecutor();
                builder.values.put(13, pool);
                // The builder's values are copied into a call with id 1001, which is handed to the
                // caller-supplied cb.
                SparseArray<Object> call = CallParamsBuilder.from(builder.build().sparseArray())
                        .setId(1001)
                        .setType(Void.class)
                        .build();
                cb.apply(call);
            }
        } catch (Throwable e) {
            // Any failure while building or sending is logged with its message and reported to cb
            // as id -1; initStarted stays true.
            LogUtils.logMessage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152), new StringBuilder(StringDecoder.decode(new byte[]{}, 14)).append(e.getMessage()).toString());
            if (cb != null)
                cb.apply(CallParamsBuilder.create().setId(-1).setType(Void.class).build());
        }
    }

    @Override
    @ATSMethod(4)
    public void sendEvent(String json, JSONObject obj, Function<SparseArray<Object>, Object> resultCb) {
        // With the plugin present, the json argument goes under key 25 and the object under 26,
        // with the result callback under 1 and a JSON holding the current time under 37, all sent
        // as request 1003. A failure to add the timestamp is only logged, and the event is still
        // sent.
        Function<SparseArray<Object>, Object> handler = AdSdkManager.getInstance().getFunction(10003);
        if (handler != null) {
            JSONObject meta = new JSONObject();
            try {
                meta.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107), System.currentTimeMillis());
            } catch (JSONException e) {
                LogUtils.logThrowable(e);
            }
            SparseArray<Object> evt = CallParamsBuilder.create()
                    .setId(1003)
                    .setType(Void.class)
                    .put(25, json)
                    .put(26, obj)
                    .put(1, resultCb)
                    .put(37, meta)
                    .build();
            handler.apply(evt);
        } else if (resultCb != null) {
            // Without the plugin, the callback receives a failure event with code -6 whose extra
            // holds the json argument under key 5, wrapped under key -99999979 in a call with id
            // 8.
            SparseArray<Object> errEvt = EventValueBuilder.create()
                    .setCode(-6)
                    .setSuccess(false)
                    .setMessage(StringDecoder.decode(new byte[]{}, 17))
                    .setExtra(CallParamsBuilder.create().put(5, json).build())
                    .build();
            resultCb.apply(CallParamsBuilder.create().setId(8).setType(Void.class).put(-99999979, errEvt).build());
        }
    }

    @Override
    @ATSMethod(6)
    public void requestData(String caller, Function<SparseArray<Object>, Object> cb) {
        // Sends request 1004 with cb under key 1 and caller under key 25; if the plugin function
        // is missing, nothing is sent and cb is never called.
        Function<SparseArray<Object>, Object> handler = AdSdkManager.getInstance().getFunction(10003);
        if (handler != null) {
            CallOptions builder = CallOptions.create();
            builder.values.put(1, cb);
            builder.values.put(25, caller);
            handler.apply(CallParamsBuilder.from(builder.build().sparseArray())
                    .setId(1004)
                    .setType(Void.class)
                    .build());
        }
    }

    @Override
    @ATSMethod(3)
    public boolean isReady() {
        return initialized.get();
    }

    @Override
    @ATSMethod(2)
    public boolean isSupported() {
        // Returns false unless the SDK is enabled, its version code is at least 5003 and Android
        // is API 28 or higher, then excludes API 29 on matching manufacturers before asking
        // SupportChecker. For example, a matching device on API 29 returns false, while the same
        // device on API 30 goes on to the remote support config.
        if (!SdkVersion.isEnabled()) {
            return false;
        }
        if (SdkVersion.versionCode < 5003) {
            return false;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 28) {
            return false;
        }
        if (isBlockedManufacturer() && sdkInt == 29) {
            return false;
        }
        return SupportChecker.check(SdkContext.getSettings().getSupportConfig());
    }

    public boolean isBlockedManufacturer() {
        // Lowercases Build.MANUFACTURER and checks for either of two substrings; a null or empty
        // manufacturer never matches.
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        return manufacturer.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 236))
                || manufacturer.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 122));
    }

    @Override
    public void pause() {
        // Mirrors resume but sends 0 under key 36.
        try {
            if (AdSdkManager.getInstance().isDisabled()) {
                return;
            }
            Function<SparseArray<Object>, Object> handler = getReadyHandler();
            if (handler != null) {
                handler.apply(CallParamsBuilder.create()
                        .setId(1008)
                        .setType(Void.class)
                        .put(36, 0)
                        .build());
            }
        } catch (Throwable throwable) {
            LogUtils.logThrowable(throwable);
        }
    }

    /**
     * Foreground and background callbacks from the tracker map directly onto resume and pause.
     */
    @Override
    public void onForeground() {
        resume();
    }

    @Override
    public void onBackground() {
        pause();
    }
}
