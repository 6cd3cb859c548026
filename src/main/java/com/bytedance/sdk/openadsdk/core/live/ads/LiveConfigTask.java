/*
 * Runs the setup and bridge calls of a live-content plugin inside the ad SDK. Construction calls
 * init, which registers the plugin and then schedules a delayed fetch. That fetch gives the plugin
 * bridge a dispatcher wrapping this object and reads a disable switch. Public callbacks such as
 * onStateChanged, onEvent, onAdEvent and onFinish update status or forward data to a
 * MessageCallback cached under adSlotId. getUnsupportedCode stores the last ad in a soft reference
 * together with a tracking id; findAdItem, onEvent and onFinish read both later. Most remote calls
 * go through only while status is 2.
 */
package com.bytedance.sdk.openadsdk.core.live.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.openadsdk.core.AdCacheUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.PrefsStore;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.core.live.cy.FrequencyCap;
import com.bytedance.sdk.openadsdk.core.live.cy.UrlSchemeChecker;
import com.bytedance.sdk.openadsdk.core.live.m.DeepLinkOpener;
import com.bytedance.sdk.openadsdk.core.live.plugin.PluginCallDispatcher;
import com.bytedance.sdk.openadsdk.core.live.record.LiveWhitelistConfig;
import com.bytedance.sdk.openadsdk.core.report.AdEvent;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo3;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.settings.TrackingRecord;
import com.bytedance.sdk.openadsdk.core.settings2.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings2.CacheEntry;
import com.bytedance.sdk.openadsdk.core.settings2.Defaults;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.crash.ReportConfig;
import com.bytedance.sdk.openadsdk.event.listener.ReportListener;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;
import com.bytedance.sdk.openadsdk.bridge.CallParamsBuilder;
import com.bytedance.sdk.openadsdk.plugin.message.callback.MessageCallback;
import com.bytedance.sdk.openadsdk.tools.StatusReporter;

import shield.runtime.bridge.args.ArgsBuilder;
import shield.runtime.text.codec.impl.TextDecoder;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits dataProcessor, extraJson, lastAd, trackingId, adSlotId, sdkVersion, onStatus,
 * validateToken and tryLoadAd from LiveAdLoader; this class only fills in the live-specific flow
 * around them.
 */
public class LiveConfigTask extends LiveAdLoader {
    /**
     * Set just before onClose sends its report parameters; once true, every later onClose returns
     * at its first check.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    public volatile ReportConfig sdkConfig = null;
    /**
     * Values seen here: -5 before anything happens, -4 when interstitials are disabled, 1 when the
     * bridge switch disables the plugin, 2 when ready, 4 after onClose reports, and 5 as the only
     * state onClose accepts. onStateChanged also writes any code it receives.
     */
    private volatile int status = -5;
    /**
     * Becomes true only in onAdShow, and only once; isLoadAllowed returns it when the live config
     * is enabled.
     */
    private volatile boolean ready = false;
    /**
     * Taken at construction; getDelayMillis compares the time since then with the configured
     * timeout.
     */
    private final long startTime = System.currentTimeMillis();
    /**
     * Stops scheduleLoad from posting a second fetch once one is queued, because init can run
     * several times.
     */
    private volatile boolean scheduled = false;
    /**
     * -1 until init reads the stored value (0 if none), then the elapsed-realtime stamp written
     * when status reaches 2.
     */
    private long lastTime = -1L;
    /**
     * Built lazily by isAllowedKey; volatile so that a set assigned on one thread can be seen on
     * others.
     */
    private volatile Set<String> allowedKeys;
    /**
     * Digit string from the application meta-data, or null when it is missing or cannot be parsed.
     */
    public String channelId;

    public LiveConfigTask() {
        // init blocks on package-manager and bridge calls, so on the main thread it is moved to
        // the pool.
        if (ThreadPool.isMainThread()) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    runInit(LiveConfigTask.this);
                }
            });
        } else {
            init();
        }
    }

    private void scheduleLoad() {
        if (scheduled) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 141));
            return;
        }
        if (!isLoadAllowed()) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, 254),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 56)).append(ready).toString());
            return;
        }
        scheduled = true;
        // The delay comes from getDelayMillis, so the fetch runs either at once or after the full
        // configured timeout.
        MainThreadHandler.getWorkerHandler().postDelayed(new NamedRunnable(StringDecoder.decode(new byte[]{}, 175)) {
            @Override
            public void run() {
                runFetchRemoteState(LiveConfigTask.this);
            }
        }, getDelayMillis());
    }

    private boolean canLoad() {
        AdSettings settings = SdkContext.getSettings();
        AdResponse response = settings.getBizConfig();
        // Init types 4 and 5 block loading, along with a failed or missing business config and
        // disabled interstitials.
        int type = AdSdkManager.getInstance().getInitConfig().getType();
        return response != null && response.isSuccess() && settings.isInterstitialEnabled()
                && type != 4 && type != 5;
    }

    private long getDelayMillis() {
        CacheEntry entry = SdkContext.getSettings().getLiveConfig();
        // The default applies only when the settings hold no live config entry.
        long timeout = Defaults.defaultTimeout;
        if (entry != null) {
            timeout = entry.getTimestamp();
        }
        // The full timeout is returned, not what is left of it. With a timeout of 5000 ms, a task
        // built 2000 ms ago waits 5000 ms, while one built 6000 ms ago gets 0.
        if (System.currentTimeMillis() - startTime > timeout) {
            return 0;
        } else {
            return timeout;
        }
    }

    private boolean isLoadAllowed() {
        // With custom config on, nothing loads until setConfig has supplied sdkConfig.
        if (AdSdkManager.getInstance().isCustomConfigEnabled()) {
            if (sdkConfig == null) {
                return false;
            }
        }
        CacheEntry entry = SdkContext.getSettings().getLiveConfig();
        // An enabled config, or the default flag when no config exists, makes loading wait until
        // onAdShow sets ready; in every other case loading may proceed at once.
        if (entry != null) {
            if (entry.isEnabled()) {
                return ready;
            }
        } else {
            if (Defaults.defaultEnabled) {
                return ready;
            }
        }
        return true;
    }

    private void fetchRemoteState() {
        LogUtils.debug(TextDecoder.decode(new byte[]{}, 198), TextDecoder.decode(new byte[]{}, 153));
        boolean disable;
        // Fetched lazily from plugin bridge 2, so a bridge missing here can still be picked up on
        // a later call.
        if (dataProcessor == null) {
            dataProcessor = AdSdkManager.getInstance().getPluginBridge(2);
        }
        if (dataProcessor != null) {
            // Command 9 gives the plugin a dispatcher wrapping this task; without a processor only
            // an error is logged and the switch check below still runs.
            dataProcessor.apply(ArgsBuilder
                    .create(9, Void.class)
                    .put(0, new PluginCallDispatcher(this))
                    .build());
        } else {
            LogUtils.error(TextDecoder.decode(new byte[]{}, 39), TextDecoder.decode(new byte[]{}, 154));
        }
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridge();
        if (function != null) {
            Object res = function.apply(ArgsBuilder
                    .create(6, Boolean.class)
                    .put(0,
                            TextDecoder.decode(new byte[]{}, 213)).build());
            // Only a non-null result that is Boolean true disables; any other result leaves the
            // plugin enabled.
            disable = res != null && (boolean) res;
        } else {
            disable = false;
        }
        // A ready task (status 2) is never pushed back to 1 by the switch.
        if (disable && status != 2) {
            status = 1;
        }
        // Slot 21 shows whether status is positive and slot 20 whether it is exactly 2, so both
        // reflect the status after the switch check.
        StatusReporter.setStatus(21, getStatus() > 0 ? StringDecoder.decode(new byte[]{}, 101) : TextDecoder.decode(new byte[]{}, 115));
        StatusReporter.setStatus(20,
                getStatus() == 2 ? TextDecoder.decode(new byte[]{}, 72) : TextDecoder.decode(new byte[]{}, 2));
    }

    /**
     * Builds the parameter map that onClose sends with command 5: package name, business-config
     * fields, fixed constants, the log tag, SDK extra params and a nested map of extension values.
     */
    private Map buildReportParams() {
        HashMap map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, 220), SdkContext.getContext().getPackageName());
        AdResponse response = SdkContext.getSettings().getBizConfig();
        if (response != null) {
            map.put(TextDecoder.decode(new byte[]{}, 144), response.getUrl());
            map.put(StringDecoder.decode(new byte[]{}, 157), response.getSource());
            map.put(TextDecoder.decode(new byte[]{}, 249), String.valueOf(response.getCount()));
        }
        map.put(TextDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 31));
        map.put(TextDecoder.decode(new byte[]{}, 52), LogUtils.getTag());
        map.put(StringDecoder.decode(new byte[]{}, 21), TextDecoder.decode(new byte[]{}, 51));
        HashMap<String, Object> exts = new HashMap<>();
        // Extension entries are added for each privacy permission the host app does not grant.
        if (!AdSdkManager.getInstance().canUseLocation()) {
            exts.put(StringDecoder.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 59));
        }
        if (!AdSdkManager.getInstance().canUsePhoneState()) {
            exts.put(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 224));
        }
        // With custom config on, device ids come from DeviceIdHelper when the app allows device
        // ids and a value exists; otherwise they are resolved from sdkConfig. The entry is added
        // only when the result is not empty.
        if (AdSdkManager.getInstance().isCustomConfigEnabled()) {
            String deviceIdsJson = DeviceIdHelper.getDeviceId(false);
            if (AdSdkManager.getInstance().canUseDeviceId() && !TextUtils.isEmpty(deviceIdsJson)) {
                exts.remove(StringDecoder.decode(new byte[]{}, 12));
                deviceIdsJson = DeviceIdHelper.buildParamsJson(deviceIdsJson);
            } else {
                deviceIdsJson = DeviceIdHelper.resolveIdJson(sdkConfig);
            }
            if (!TextUtils.isEmpty(deviceIdsJson))
                exts.put(StringDecoder.decode(new byte[]{}, 154), deviceIdsJson);
        }
        CacheEntry entry = SdkContext.getSettings().getLiveConfig();
        if (entry != null) {
            boolean flag = entry.isFlagged();
            LogUtils.debug(StringDecoder.decode(new byte[]{}, 115), TextDecoder.decode(new byte[]{}, 45), Boolean.valueOf(flag));
            map.put(StringDecoder.decode(new byte[]{}, 200), flag);
        }
        map.put(TextDecoder.decode(new byte[]{}, 126), AdSdkManager.getInstance().getExtraParams());
        // The live config is read again; when it has extras, every value is converted with
        // String.valueOf and merged into exts, overwriting entries with the same key. Otherwise
        // putDefaults adds four default values.
        entry = SdkContext.getSettings().getLiveConfig();
        if (entry != null) {
            JSONObject extras = entry.getExtras();
            if (extras != null) {
                Iterator<String> keys = extras.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    exts.put(key, String.valueOf(extras.opt(key)));
                }
                map.put(TextDecoder.decode(new byte[]{}, 189), exts);
            } else {
                putDefaults(map, exts);
            }
        } else {
            putDefaults(map, exts);
        }
        return map;
    }

    /**
     * Can run more than once: from the constructor, from onAdShow and from setConfig. A repeat
     * mostly matters because scheduleLoad may have refused earlier and can pass now.
     */
    private void init() {
        // Runs before the interstitial check, so the bridge's string value reaches onStatus even
        // when loading is then stopped.
        loadSdkConfig();
        channelId = readChannelId(SdkContext.getContext());
        AdSdkManager.getInstance().registerPlugin(StringDecoder.decode(new byte[]{}, 32), channelId, sdkVersion, null);
        // With interstitials off, status becomes -4 and nothing is scheduled; lastTime also keeps
        // its earlier value.
        if (!SdkContext.getSettings().isInterstitialEnabled()) {
            status = -4;
            LogUtils.error(TextDecoder.decode(new byte[]{}, 192), TextDecoder.decode(new byte[]{}, 36));
            return;
        }
        scheduleLoad();
        // Read after scheduling, so the stored stamp is only loaded once this init has got past
        // the interstitial check.
        lastTime = PrefsStore.getInstance().getLong(StringDecoder.decode(new byte[]{}, 143), 0L);
    }

    private void loadSdkConfig() {
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridge();
        if (function == null) {
            return;
        }
        // Asks the bridge for command 8 and passes whatever comes back, possibly null, to
        // onStatus.
        onStatus(fetchValue(function, 8, String.class));
    }

    private void loadRemoteConfig() {
        // callRemote returns null unless status is 2, so extraJson changes only on a JSONObject
        // result from a ready plugin.
        Object result = callRemote(StringDecoder.decode(new byte[]{}, 189));
        if (result != null && (result instanceof JSONObject)) {
            extraJson = (JSONObject) result;
        }
    }

    /**
     * Fills exts with the SDK default values and puts it into the parent map; used when the live
     * config has no extras.
     */
    private void putDefaults(Map map, Map<String, Object> exts) {
        exts.put(TextDecoder.decode(new byte[]{}, 115), Defaults.defaultPrefix);
        exts.put(StringDecoder.decode(new byte[]{}, 74), Defaults.defaultSuffix);
        exts.put(StringDecoder.decode(new byte[]{}, 244), Defaults.defaultName);
        exts.put(StringDecoder.decode(new byte[]{}, 184), Defaults.defaultLabel);
        map.put(StringDecoder.decode(new byte[]{}, 122), exts);
    }

    /**
     * Static forwarders that let the anonymous runnables reach the private methods.
     */
    public static void runInit(LiveConfigTask liveConfigTask) {
        liveConfigTask.init();
    }

    public static void runLoadFinished(LiveConfigTask liveConfigTask, AdInfo4 adInfo, LiveCallback liveCallback,
            String str, boolean z, boolean z2, String str2, int i) {
        liveConfigTask.onLoadFinished(adInfo, liveCallback, str, z, z2, str2, i);
    }

    public static void runFetchRemoteState(LiveConfigTask liveConfigTask) {
        liveConfigTask.fetchRemoteState();
    }

    public static void runLoadRemoteConfig(LiveConfigTask liveConfigTask) {
        liveConfigTask.loadRemoteConfig();
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean isReady() {
        // Readiness means exactly status 2; callRemote uses the same test.
        return status == 2;
    }

    @Override
    public void onAdShow(AdInfo4 adItem) {
        // The first shown ad that passes readAdJsonInt marks the task ready and reruns init so
        // that a gated scheduleLoad can now post the fetch.
        if (adItem == null) {
            return;
        }
        if (ready) {
            return;
        }
        if (readAdJsonInt(adItem)) {
            ready = true;
            init();
        }
    }

    @Override
    public long getProgress() {
        // Returns the stored stamp, not a fraction: -1 before init, the saved value after it, or
        // the new stamp once status is 2.
        return lastTime;
    }

    /**
     * Accepts the ad when its parsed JSON has the value 4 in the checked field, when it carries a
     * request serial, or else when UrlSchemeChecker accepts it. Missing JSON rejects it before any
     * other check.
     */
    private boolean readAdJsonInt(AdInfo4 adInfo4) {
        JSONObject json = adInfo4.getParsedJson();
        if (json == null) return false;
        if (json.optInt(StringDecoder.decode(new byte[]{}, 207), 0) == 4) return true;
        if (!TextUtils.isEmpty(adInfo4.getRequestSn())) return true;
        return UrlSchemeChecker.isUrlAllowed(adInfo4);
    }

    @Override
    public JSONObject getConfig() {
        return extraJson;
    }

    @Override
    public int getSwitchState() {
        // Without a processor, or when not ready, the result is 1; it is 2 only when the remote
        // call returns Boolean true.
        boolean res = false;
        if (dataProcessor != null && isReady()) {
            Object result = callRemote(TextDecoder.decode(new byte[]{}, 37));
            if (result != null && (result instanceof Boolean)) {
                res = (boolean) result;
            }
        }
        return res ? 2 : 1;
    }

    @Override
    public void reportInit() {
        // Only a ready task with a processor sends the remote action; the result is ignored.
        if (dataProcessor == null || !isReady()) {
            return;
        }
        callRemote(TextDecoder.decode(new byte[]{}, 76));
    }

    // Puts a separator between the digits of the code
    private String formatCode(int code) {
        // The separator goes between each pair of characters, so 123 gives "1", sep, "2", sep,
        // "3", and a minus sign counts as a character, so -12 gives "-", sep, "1", sep, "2".
        char[] c = String.valueOf(code).toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < c.length; i++) {
            builder.append(c[i]);
            if (i < c.length - 1) {
                builder.append(StringDecoder.decode(new byte[]{}, 81));
            }
        }
        return builder.toString();
    }

    private String readChannelId(Context context) {
        try {
            // Any failure in this block, including a missing metaData bundle or unparseable JSON,
            // goes to the catch and yields null.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return null;
            }
            Bundle bundle = appInfo.metaData;
            String cid = bundle.getString(TextDecoder.decode(new byte[]{}, 71));
            if (TextUtils.isEmpty(cid)) {
                return null;
            }
            JSONObject json = new JSONObject(cid);
            // optInt yields 0 for a missing field, so that case returns "0" rather than null.
            return formatCode(json.optInt(TextDecoder.decode(new byte[]{}, 82)));
        } catch (Throwable e) {
            LogUtils.printStackTrace(e);
        }
        return null;
    }

    private Object callRemote(String action) {
        // Every remote action is refused unless status is 2; the status is logged with the action
        // name.
        if (status != 2) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 24),
                    new StringBuilder(TextDecoder.decode(new byte[]{}, 81))
                            .append(action)
                            .append(TextDecoder.decode(new byte[]{}, 139))
                            .append(status).toString());
            return null;
        }
        HashMap params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}, 80), action);
        if (dataProcessor == null) {
            return null;
        }
        // The action name travels in a one-entry map as command 7, and the plugin's answer is
        // returned unchanged.
        return dataProcessor.apply(CallParamsBuilder.create().setType(7).setResultType(Void.class)
                .put(0, params).build());
    }

    private <T> T fetchValue(Function<SparseArray<Object>, Object> f, int cmd, Class<T> c) {
        // The result is cast without a check, so a value of the wrong type fails with
        // ClassCastException where the caller uses it, not here.
        Object res = f.apply(ArgsBuilder.create(cmd, c).put(0,
                        TextDecoder.decode(new byte[]{}, 125))
                .build());
        if (res != null) return (T) res;
        return null;
    }

    @Override
    public void onClose() {
        if (running.get()) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 41),
                    TextDecoder.decode(new byte[]{}, 111));
            return;
        }
        // Only status 5 gets past this check; because of that, the status-2 test below is never
        // true once reached.
        if (status != 5) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 72),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 16)).append(status).toString());
            return;
        }
        if (status == 2) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 172),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 171)).append(status).toString());
            return;
        }
        if (!canLoad()) {
            LogUtils.error(TextDecoder.decode(new byte[]{}, 169),
                    TextDecoder.decode(new byte[]{}, 154));
            return;
        }
        // Over the cap, an impression is recorded and nothing is sent; under it, the counter goes
        // up, status becomes 4 and the report parameters go to the plugin. After the send, the
        // count is reset.
        if (!FrequencyCap.isUnderCap(sdkVersion)) {
            FrequencyCap.recordImpression(sdkVersion);
            return;
        }
        running.set(true);
        FrequencyCap.increment(sdkVersion);
        status = 4;
        if (dataProcessor != null) {
            LogUtils.debug(TextDecoder.decode(new byte[]{}, 177), TextDecoder.decode(new byte[]{}, 45));
            dataProcessor.apply(ArgsBuilder.create(5, Void.class)
                    .put(0, buildReportParams())
                    .build());
        }
        FrequencyCap.resetCount(sdkVersion);
    }

    public void onAdEvent(Map<String, String> adDetailInfo) {
        // Requires the matching tag and a non-empty ad id. A non-numeric id, or findAdItem
        // returning null, throws inside the try block and is only logged.
        if (adDetailInfo == null || adDetailInfo.size() == 0) {
            return;
        }
        String adId = adDetailInfo.get(StringDecoder.decode(new byte[]{}, 231));
        String tag = adDetailInfo.get(TextDecoder.decode(new byte[]{}, 191));
        String source = adDetailInfo.get(TextDecoder.decode(new byte[]{}, 68));
        String key = adDetailInfo.get(TextDecoder.decode(new byte[]{}, 44));
        if (!StringDecoder.decode(new byte[]{}, 21).equals(tag) || TextUtils.isEmpty(adId)) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 43),
                    new StringBuilder(TextDecoder.decode(new byte[]{}, 151)).append(tag).toString());
            return;
        }
        try {
            JSONObject track = findAdItem(Integer.parseInt(adId), key)
                    .optJSONObject(TextDecoder.decode(new byte[]{}, 233));
            if (track == null) return;
            // The track object holds a JSON string that must parse and carry a non-empty name
            // before anything is forwarded.
            String content = track.optString(StringDecoder.decode(new byte[]{}, 74));
            if (TextUtils.isEmpty(content)) {
                return;
            }
            JSONObject msgObj = new JSONObject(content);
            String name = msgObj.optString(TextDecoder.decode(new byte[]{}, 166));
            if (TextUtils.isEmpty(name)) {
                return;
            }
            MessageCallback callback = AdCacheUtils.get(adSlotId, MessageCallback.class);
            if (callback == null) {
                return;
            }
            // The source value is put first, so a message key with the same name overwrites it;
            // the callback gets code 3.
            Map data = new HashMap();
            data.put(TextDecoder.decode(new byte[]{}, 27), source);
            Iterator<String> it = msgObj.keys();
            while (it.hasNext()) {
                String k = it.next();
                data.put(k, msgObj.opt(k));
            }
            callback.handle(3, data);
        } catch (Exception e) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 38), e);
        }
    }

    public void sendEvent(Map<String, String> event) {
        // Forwards the event unchanged with code 4; nothing happens when no callback is cached for
        // adSlotId.
        MessageCallback callback = AdCacheUtils.get(adSlotId, MessageCallback.class);
        if (callback == null) return;
        callback.handle(4, event);
    }

    public void onStateChanged(int code, String extra, boolean z) {
        // Status is overwritten for every code, including codes this switch ignores.
        status = code;
        switch (code) {
            case -3: {
                JSONObject errorJson = new JSONObject();
                try {
                    errorJson.putOpt(TextDecoder.decode(new byte[]{}, 196), extra);
                    errorJson.putOpt(TextDecoder.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 152));
                } catch (JSONException ignored) {
                }
                AdEventReporter.getInstance().reportErrorDetail(TextDecoder.decode(new byte[]{}, 216), errorJson, null);
                break;
            }
            case 1:
                StatusReporter.setStatus(21, TextDecoder.decode(new byte[]{}, 196));
                break;
            case 2:
                // The flag suppresses only the boolean report; the status slots, config reloads
                // and timestamp update always run when the code is 2.
                if (!z) {
                    AdEventReporter.getInstance().reportBoolean(true);
                }
                StatusReporter.setStatus(21, StringDecoder.decode(new byte[]{}, 186));
                StatusReporter.setStatus(20, TextDecoder.decode(new byte[]{}, 132));
                loadSdkConfig();
                loadRemoteConfig();
                // Status has just become 2, so the callRemote inside loadRemoteConfig passes its
                // check. The stamp is elapsed time since boot and is saved for getProgress after a
                // restart.
                lastTime = SystemClock.elapsedRealtime();
                PrefsStore.getInstance().putLong(TextDecoder.decode(new byte[]{}, 57), lastTime);
                break;
            default:
                break;
        }
    }

    public void onFinish(boolean success, String msg) {
        // The remote config is reloaded on the pool whether or not the run succeeded.
        ThreadPool.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 70)) {
            @Override
            public void run() {
                runLoadRemoteConfig(LiveConfigTask.this);
            }
        });
        String tag;
        if (lastAd != null && lastAd.get() != null) {
            AdInfo4 lastAd = this.lastAd.get();
            tag = this.trackingId != null ? this.trackingId : "";
            // The format event carries 2 for success and 1 for failure, and is sent only while the
            // last ad is still reachable; an empty string replaces a missing tracking id.
            EventReporter.reportFormatEvent(success ? 2 : 1, tag, lastAd);
        }
        if (success) {
            if (this.adSlotId != null) {
                MessageCallback callback = AdCacheUtils.get(this.adSlotId, MessageCallback.class);
                if (callback == null) {
                    return;
                }
                Map data = new HashMap();
                data.put(StringDecoder.decode(new byte[]{}, 127), msg);
                callback.handle(1, data);
                // Item 10002 is looked up with adSlotId as the key, so it is marked only when
                // adSlotId equals the last ad's cache key.
                getAdItemWithTrack(10002, this.adSlotId);
            }
        }
    }

    /**
     * Marks the matched item in place, so later readers of the ad's summary tags see the flag. It
     * also saves a whitelist entry under key whose value is the ad's unique key, a separator and
     * the item id.
     */
    private JSONObject getAdItemWithTrack(int adId, String key) {
        JSONObject obj = findAdItem(adId, key);
        if (obj != null) {
            try {
                obj.putOpt(StringDecoder.decode(new byte[]{}, 66), 1);
            } catch (JSONException ignored) {
            }
            // lastAd cannot be null here because findAdItem returned an item, but the soft
            // reference may have been cleared in between.
            AdInfo4 ad = lastAd.get();
            if (ad != null) {
                LiveWhitelistConfig.save(key, ad.getUniqueKey() + TextDecoder.decode(new byte[]{},
                        133) + adId);
            }
        }
        return obj;
    }

    public void onEvent(Map<String, String> details) {
        String key = details.get(StringDecoder.decode(new byte[]{}, 17));
        String tag = details.get(StringDecoder.decode(new byte[]{}, 14));
        if (TextUtils.isEmpty(key)) return;
        // Keys outside the allow list are logged and dropped before anything is reported.
        if (!isAllowedKey(key)) {
            LogUtils.error(TextDecoder.decode(new byte[]{}, 125),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 152)).append(key).toString());
            return;
        }
        AdInfo4 ad = null;
        if (lastAd != null) {
            ad = lastAd.get();
        }
        String extras = details.get(TextDecoder.decode(new byte[]{}, 26));
        // The extra data is added only when the event carries extras. That text must parse as
        // JSON; the tag is put inside it before it is attached.
        ReportListener provider = new ReportListener() {
            @Override
            public void fill(JSONObject jSONObject) throws JSONException {
                if (!TextUtils.isEmpty(extras)) {
                    JSONObject extraJson = new JSONObject(extras);
                    extraJson.put(StringDecoder.decode(new byte[]{}, 70), tag);
                    jSONObject.put(StringDecoder.decode(new byte[]{}, 157),
                            extraJson);
                }
            }
        };
        // With a live ad, the event goes through EventReporter and an error is reported only when
        // the brand name differs from the tag. Without one, a plain AdEvent is sent and an error
        // is always reported.
        if (ad != null) {
            EventReporter.sendWithListener(ad, trackingId, key, provider);
            String name = ad.getBrandName();
            if (!TextUtils.equals(name, tag)) {
                reportError(tag, key, new StringBuilder(StringDecoder.decode(new byte[]{}, 50)).append(name).toString());
            }
        } else {
            new AdEvent.Builder().setSceneId(trackingId).setAdId(key).send(provider);
            reportError(tag, key, StringDecoder.decode(new byte[]{}, 137));
        }
    }

    /**
     * Sends the tag, key and message as one error-detail report; a JSON failure leaves the object
     * partly filled but it is still sent.
     */
    private void reportError(String tag, String key, String message) {
        JSONObject result = new JSONObject();
        try {
            result.putOpt(StringDecoder.decode(new byte[]{}, 36), tag);
            result.putOpt(TextDecoder.decode(new byte[]{}, 8), key);
            result.putOpt(TextDecoder.decode(new byte[]{}, 17), message);
        } catch (JSONException ignored) {
        }
        AdEventReporter.getInstance().reportErrorDetail(StringDecoder.decode(new byte[]{}, 234), result, null);
    }

    /**
     * Returns the first tag item whose id equals adId, but only for the last ad and only when its
     * cache key (or its default) equals key. Every other case returns null.
     */
    private JSONObject findAdItem(int adId, String key) {
        if (lastAd == null || lastAd.get() == null) {
            return null;
        }
        AdInfo4 ad = lastAd.get();
        if (!TextUtils.equals(ad.getCacheKeyOrDefault(), key)) {
            return null;
        }
        AdInfo3 summaryInfo = ad.getSummaryInfo();
        if (summaryInfo == null) {
            return null;
        }
        JSONArray array = summaryInfo.getTags();
        if (array == null || array.length() == 0) {
            return null;
        }
        for (int i = 0, len = array.length(); i < len; i++) {
            JSONObject adItem = array.optJSONObject(i);
            int itemId = adItem.optInt(StringDecoder.decode(new byte[]{}, 168));
            if (itemId == adId) {
                return adItem;
            }
        }
        return null;
    }

    @Override
    public int getUnsupportedCode(final AdInfo4 adInfo, final LiveCallback liveCallback, final String sceneId) {
        // A null ad or a missing sign returns 0 before any state changes; a task that is not ready
        // returns -1.
        if (adInfo == null) {
            return 0;
        }
        final String sign = adInfo.getAdSign();
        if (TextUtils.isEmpty(sign)) {
            return 0;
        }
        if (status != 2) {
            return -1;
        }
        // The scene id and a soft reference to the ad are recorded before loading, and onEvent,
        // onFinish and findAdItem read them later.
        trackingId = sceneId;
        lastAd = new SoftReference<>(adInfo);
        TrackingRecord flags = adInfo.getTracker();
        // The asynchronous path runs only when the switch state is not 2 and the ad has a tracker.
        // The tracker's duration value of 1 decides whether a failed load opens a deep link.
        if (2 != getSwitchState() && flags != null) {
            final boolean flag = flags.getDurationMs() == 1;
            final AtomicBoolean async = new AtomicBoolean(false);
            final long start = System.currentTimeMillis();
            LoadCallback cb = new LoadCallback() {
                @Override
                public void onResult(boolean successful) {
                    boolean timedOut;
                    // Whichever of the load callback and the timeout claims the flag first calls
                    // onLoadFinished, with source 1 or 2. A callback that loses still reports its
                    // timing, marked as timed out.
                    if (async.compareAndSet(false, true)) {
                        onLoadFinished(adInfo, liveCallback, sign, successful, flag, sceneId, 1);
                        timedOut = false;
                    } else {
                        timedOut = true;
                    }
                    long end = System.currentTimeMillis() - start;
                    AdEventReporter.getInstance().reportEntityFlags(adInfo, end, successful, timedOut);
                }
            };
            // When tryLoadAd starts a load, 2 is returned at once; with no positive timeout
            // nothing races the callback. When it does not start, the code falls through to the
            // direct token check.
            if (tryLoadAd(adInfo, cb, true)) {
                long timeout = flags.getTimestampMs();
                if (timeout > 0) {
                    MainThreadHandler.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (async.compareAndSet(false, true)) {
                                onLoadFinished(adInfo, liveCallback, sign, false, flag, sceneId, 2);
                            }
                        }
                    }, timeout);
                }
                return 2;
            }
        }
        // The synchronous result comes straight from validateToken and is reported with source 0.
        int status = validateToken(sign);
        reportLoadResult(status, adInfo, false, 0);
        return status;
    }

    private void onLoadFinished(AdInfo4 adInfo4, LiveCallback liveCallback, String str, boolean z, boolean z2,
            String str2, int i) {
        // The token is checked again here rather than reusing an earlier result. Code 1 never
        // reaches liveCallback: it only opens the deep link, and only for a failed load with the
        // flag set. Every other code goes to the callback.
        int code = validateToken(str);
        LogUtils.debug(StringDecoder.decode(new byte[]{}, 22),
                new StringBuilder(TextDecoder.decode(new byte[]{}, 145)).append(z)
                        .append(StringDecoder.decode(new byte[]{}, 4)).append(code).toString());
        reportLoadResult(code, adInfo4, z, i);
        if (code == 1) {
            if (!z && z2) {
                new DeepLinkOpener().setTag(str2).open(SdkContext.getContext(), adInfo4);
            }
        } else if (liveCallback != null) {
            liveCallback.onResult(code);
        }
    }

    /**
     * Reports the code, brand, success flag, tracker JSON, source (0 direct, 1 callback, 2
     * timeout) and ad id. A failure while building stops adding fields, and the partial object is
     * still sent.
     */
    private void reportLoadResult(int i, AdInfo4 adInfo4, boolean z, int i2) {
        if (adInfo4 == null) {
            return;
        }
        JSONObject statusDetail = new JSONObject();
        try {
            statusDetail.putOpt(StringDecoder.decode(new byte[]{}, 252), i);
            statusDetail.put(TextDecoder.decode(new byte[]{}, 127), adInfo4.getBrandName());
            statusDetail.put(StringDecoder.decode(new byte[]{}, 210), z);
            TrackingRecord tracker = adInfo4.getTracker();
            if (tracker != null) {
                statusDetail.put(StringDecoder.decode(new byte[]{}, 86), tracker.toJson());
            }
            statusDetail.put(TextDecoder.decode(new byte[]{}, 149), i2);
            statusDetail.put(StringDecoder.decode(new byte[]{}, 161), adInfo4.getAdId());
        } catch (Exception ignored) {
        }
        AdEventReporter.getInstance().reportJson(statusDetail);
    }

    private boolean isAllowedKey(String str) {
        // Keys with the allowed prefix pass without the set being built.
        if (str.startsWith(TextDecoder.decode(new byte[]{}, 110))) {
            return true;
        }
        // The set of ten fixed keys is built on first use; two threads arriving together may each
        // build it, with the same contents.
        if (this.allowedKeys == null) {
            this.allowedKeys = new HashSet<>(11);
            this.allowedKeys.add(StringDecoder.decode(new byte[]{}, 246));
            this.allowedKeys.add(StringDecoder.decode(new byte[]{}, 88));
            allowedKeys.add(StringDecoder.decode(new byte[]{}, 240));
            allowedKeys.add(StringDecoder.decode(new byte[]{}, 49));
            allowedKeys.add(TextDecoder.decode(new byte[]{}, 64));
            allowedKeys.add(StringDecoder.decode(new byte[]{}, 29));
            allowedKeys.add(StringDecoder.decode(new byte[]{}, 178));
            allowedKeys.add(TextDecoder.decode(new byte[]{}, 146));
            allowedKeys.add(StringDecoder.decode(new byte[]{}, 70));
            allowedKeys.add(StringDecoder.decode(new byte[]{}, 180));

        }
        if (this.allowedKeys.contains(str)) {
            return true;
        }
        return false;
    }

    @Override
    public void setConfig(ReportConfig config) {
        // Storing the config first lets isLoadAllowed pass its custom-config check during the init
        // that follows.
        sdkConfig = config;
        init();
    }
}
