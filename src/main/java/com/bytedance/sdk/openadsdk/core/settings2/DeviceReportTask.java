package com.bytedance.sdk.openadsdk.core.settings2;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.callback.LoadCallback;
import com.bytedance.sdk.component.net.request2.BaseRequest;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.openadsdk.bridge.ExpressBridge;
import com.bytedance.sdk.openadsdk.core.AdGlobalState;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.EventSender;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.cache3.ResponseCacheManager;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.JsonRequestHandler;
import com.bytedance.sdk.openadsdk.core.device2.KeyValueStore;
import com.bytedance.sdk.openadsdk.core.executor.NetworkInfo2;
import com.bytedance.sdk.openadsdk.core.executor.TimedTask;
import com.bytedance.sdk.openadsdk.core.frequency.FrequencyConfig;
import com.bytedance.sdk.openadsdk.core.config.PluginLoader;
import com.bytedance.sdk.openadsdk.core.frequency2.AdActionHelper;
import com.bytedance.sdk.openadsdk.core.hosts.HostManager;
import com.bytedance.sdk.openadsdk.core.multipro.MultiProcessHelper;
import com.bytedance.sdk.openadsdk.core.plugin.AdEventMonitor;
import com.bytedance.sdk.openadsdk.core.tt.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.mp.SdkSettingsManager;
import com.bytedance.sdk.openadsdk.crash.ReportUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备上报任务，负责定时上报广告 SDK 所需的设备信息。以 NamedRunnable 形式提交执行，并通过 TaskExecutor 的延迟能力进行调度。
 */
public class DeviceReportTask extends NamedRunnable {

    // 距上次上报最小间隔（ms）
    private static final long DEFAULT_REPORT_INTERVAL_MS = 1000 * 60 * 10L; // 10 分钟
    private static final long MIN_REPORT_INTERVAL_MS = 60_000L; // 1 分钟

    // 延迟上报控制
    private static final AtomicLong lastReportMillis = new AtomicLong(0);

    // 单例
    @SuppressLint("StaticFieldLeak")
    private static volatile DeviceReportTask instance;
    private volatile Runnable pendingTask;

    private final Context context;
    private final ConfigStore configStore;

    private static boolean ready = true;
    private static volatile boolean reportEnabled = false;

    public class SyncReceiver extends BroadcastReceiver {
        private SyncReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            LogUtils.logInfo(
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 72),
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 126));
            int action = intent.getIntExtra(O.ooO0OOoO(new byte[]{}, 5), -1);
            if (action == 1) {
                long lastTime = intent.getLongExtra(ooO0OOoO.ooO0OOoO(new byte[]{}, 182), -1L);
                if (lastTime > 0) {
                    getLastReportTime().set(lastTime);
                }
            } else if (action == 2) {
                try {
                    if (getConfigStore(DeviceReportTask.this) != null) {
                        getConfigStore(DeviceReportTask.this).loadSettings();
                    }
                } catch (Throwable t) {
                    // ignore
                }
            }
        }
    }

    /**
     * 判断是否未设置 token（token 是否为空）
     */
    private boolean hasNoToken() {
        return TextUtils.isEmpty(AdSdkManager.getInstance().getToken());
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static boolean setReportEnabled(boolean enabled) {
        reportEnabled = enabled;
        return enabled;
    }


    public static boolean isEnabled() {
        return reportEnabled;
    }

    /**
     * 获取单例。
     */
    public static DeviceReportTask getInstance(ConfigStore configStore) {
        if (instance == null) {
            synchronized (DeviceReportTask.class) {
                if (instance == null) {
                    instance = new DeviceReportTask(configStore);
                }
            }
        }
        return instance;
    }

    private DeviceReportTask(ConfigStore store) {
        super(O.ooO0OOoO(new byte[]{}, 180));
        this.configStore = (store != null) ? store : SdkContext.getConfigStore();
        this.context = SdkContext.getContext();

        // 多进程监听
        if (MultiProcessHelper.isMultiProcess()) {
            try {
                IntentFilter filter = new IntentFilter(O.ooO0OOoO(new byte[]{}, 140));
                context.registerReceiver(new SyncReceiver(), filter, AdUtils.getPackageKey(), MainThreadHandler.getHandler());
            } catch (Throwable e) {
                // ignore
            }
        }

    }

    /**
     * 复制本地配置 JSON，并为每个子对象补充对应的配置值。
     */
    private static JSONObject buildConfigJson() {
        JSONObject configJson = AdSdkManager.getInstance().getConfigJson();
        if (configJson == null) {
            configJson = new JSONObject();
        } else {
            Iterator<String> keys = configJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!TextUtils.isEmpty(key)) {
                    JSONObject item = configJson.optJSONObject(key);
                    if (item != null) {
                        try {
                            FrequencyConfig frequencyConfig = AdSdkManager.getInstance().getFrequencyConfig();
                            item.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 138),
                                    frequencyConfig.getConfigValue(key));
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    }
                }
            }
        }
        return configJson;
    }

    public static ConfigStore getConfigStore(DeviceReportTask deviceReportTask) {
        return deviceReportTask.configStore;
    }

    public static AtomicLong getLastReportTime() {
        return lastReportMillis;
    }

    /**
     * 构建要上报的设备信息 JSON。
     */
    public JSONObject buildDeviceInfo() {
        // ===================== 基础属性 =====================
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{77, 48, 77, 61, 10}, 149), DeviceInfo.getIpv4Address());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 205), DeviceInfo.getIpv6Address());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 113), DeviceIdHelper.getDeviceId(false));
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 185), DeviceInfo2.getScreenInfo());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 185), DeviceUtils.getDeviceTag(context));
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 154), 1);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 9), 0);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 30), Build.VERSION.SDK_INT);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 202), String.valueOf(Build.VERSION.RELEASE));
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 140), SdkVersion.versionName);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 235), O.ooO0OOoO(new byte[]{}, 120));
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 27), SdkVersion.isDebug());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 36), true);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 198), NetworkInfo2.getNetworkType());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 142), AdActionHelper.getStringValue());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 9), AdUtils.getPackageName2());
            boolean ready = AdUtils.isSdkReady();
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 39), ready ? 1 : 2);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 250), AdUtils.getAppVersionName());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 85), AdUtils.getAppVersionCode());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 58), Build.MANUFACTURER);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 232), AdSdkManager.getInstance().getToken());

            // 时间戳 & 签名
            long epochSeconds = System.currentTimeMillis() / 1000;
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 58), epochSeconds);
            String token = AdSdkManager.getInstance().getToken();
            String signStr = (token != null)
                    ? token.concat(String.valueOf(epochSeconds)).concat(SdkVersion.versionName)
                    : "";
            String sign = CodecUtils.hash(signStr);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 169), sign);

            LogUtils.logInfo(
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 25),
                    ooO0OOoO.ooO0OOoO(new byte[]{}, 129)
                            + AdUtils.getAppVersionName() + O.ooO0OOoO(new byte[]{}, 171)
                            + Build.MANUFACTURER
            );
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 253), DeviceInfo.getLanguageTag());
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 63), SdkVersion.channel);
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 238), EventSender.getInstance().getSessionKey());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 216), AdSdkManager.getInstance().getRegion());
            ReportUtils.fillCoordinates(jsonObject);
            ReportUtils.fillDeviceId(jsonObject);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 122), SdkVersion.getAppId());
            if (SdkVersion.isDebug()) {
                jsonObject.put(O.ooO0OOoO(new byte[]{}, 253), buildConfigJson());
            }
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 66), DeviceInfo2.getNetworkInfo());
            jsonObject.put(O.ooO0OOoO(new byte[]{}, 225), 1);
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 72), Build.SUPPORTED_ABIS[0]);

            String sessionId = AdSdkManager.getInstance().getSessionId();
            if (!TextUtils.isEmpty(sessionId)) {
                jsonObject.put(O.ooO0OOoO(new byte[]{}, 40), sessionId);
            }

            long lastSyncTime = SdkContext.getConfigStore().getLastSyncMillis();
            if (lastSyncTime > 0) {
                jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 64), lastSyncTime);
            }

            // 附加本地扩展字段
            JSONObject exJson = SdkContext.getConfigStore().getExtraJson();
            if (exJson != null) {
                jsonObject.put(O.ooO0OOoO(new byte[]{}, 55), exJson);
            }

            // 读取监控配置中的数值，解析失败时写入 -1
            try {
                AdEventMonitor monitor = AdEventMonitor.getInstance();
                String rawValue = monitor.getOrDefault(ooO0OOoO.ooO0OOoO(new byte[]{82, 67, 70, 86, 77, 86, 111, 66, 81, 89, 118, 102, 49, 103, 61, 61, 10}, 16), O.ooO0OOoO(new byte[]{}, 252));
                double parsedValue = Double.parseDouble(rawValue);
                jsonObject.put(O.ooO0OOoO(new byte[]{110, 11, 127, 27, 112, 43, 102, -66, -3, -2, -66, 66}, 221), parsedValue);
            } catch (NumberFormatException ignore) {
                jsonObject.put(O.ooO0OOoO(new byte[]{}, 48), -1);
            }
            jsonObject.put(ooO0OOoO.ooO0OOoO(new byte[]{}, 254), AdSdkManager.getInstance().isDebugMode() ? 1 : 0);
        } catch (Throwable t) {
            // ignore
        }
        return jsonObject;
    }

    /** 按默认间隔触发一次上报 */
    public void reportNow() {
        scheduleReport(false);
    }

    /**
     * 核心上报任务。
     */
    @Override
    public void run() {
        if (!DeviceUtils.isNetworkAvailable(context)) {
            try { configStore.loadSettings(); } catch (Throwable ignore) {}
            return;
        }
        if (hasNoToken()) {
            return;
        }
        if (PluginState.isPluginEnabled() && !AdGlobalState.debugEnabled) {
            return;
        }
        JSONObject jsonObject = buildDeviceInfo();
        JsonRequestHandler request = new JsonRequestHandler(HostManager.getInstance().getConfig().getBaseUrl());
        String configPath = O.ooO0OOoO(new byte[]{}, 152);
        request.setParams(ExpressBridge.applyParams(request, AdUtils.getUrlWithParams(configPath)));
        request.addHeader(ooO0OOoO.ooO0OOoO(new byte[]{}, 16), AdUtils.getUserAgentCached());
        request.sendJsonWhenCached(jsonObject, ooO0OOoO.ooO0OOoO(new byte[]{}, 168));
        ExpressBridge.reportStatus(jsonObject, 1);
        request.enqueue(new LoadCallback() {
            @Override
            public void onResponse(BaseRequest request, CacheResponse response) {
                if (response == null || !response.isSuccess()) {
                    try {
                        getConfigStore(DeviceReportTask.this).loadSettings();
                        SdkContext.getConfigStore().markUpdated();
                    } catch (Throwable ignore) {}
                    AdGlobalState.onConfigFailed();
                    return;
                }
                Pair parsedPair;
                try {
                    String key = O.ooO0OOoO(new byte[]{}, 186);
                    parsedPair = ResponseCacheManager.parseResponse(response, key, false);
                } catch (Throwable t) {
                    AdEventReporter.getInstance().reportError(ooO0OOoO.ooO0OOoO(new byte[]{}, 211), t);
                    return;
                }
                JSONObject configJson;
                try {
                    configJson = (JSONObject) parsedPair.second;
                } catch (Throwable ex) {
                    AdEventReporter.getInstance().reportError(ooO0OOoO.ooO0OOoO(new byte[]{}, 197), ex);
                    return;
                }
                if (configJson == null) {
                    return;
                }
                try {
                    if (!applyConfig(DeviceReportTask.this, configJson)) {
                        LogUtils.logWarn(ooO0OOoO.ooO0OOoO(new byte[]{}, 112), ooO0OOoO.ooO0OOoO(new byte[]{}, 187));
                        return;
                    }
                } catch (Throwable ex) {
                    // ignore
                }

                if (SdkVersion.syncEnabled) {
                    getConfigStore(DeviceReportTask.this).save(configJson);
                }
                new TimedTask(ooO0OOoO.ooO0OOoO(new byte[]{}, 186)).setDelay(5).submit(new Runnable() {
                    @Override
                    public void run() {
                        String arrayKey = O.ooO0OOoO(new byte[]{}, 127);
                        JSONArray configArray = configJson.optJSONArray(arrayKey);
                        if (configArray != null) {
                            PluginLoader.getInstance().installFromConfig(configArray);
                        }
                        String nestedKey = ooO0OOoO.ooO0OOoO(new byte[]{}, 104);
                        JSONObject nestedObject = configJson.optJSONObject(nestedKey);
                        if (nestedObject != null) {
                            String nestedArrayKey = ooO0OOoO.ooO0OOoO(new byte[]{}, 92);
                            JSONArray nestedArray = nestedObject.optJSONArray(nestedArrayKey);
                            if (nestedArray != null) {
                                PluginLoader.getInstance().installFromConfig(nestedArray);
                            }
                        }
                    }
                });
                try {
                    getConfigStore(DeviceReportTask.this).update(configJson);
                    AdGlobalState.onConfigApplied();
                    if (!isEnabled()) {
                        setReportEnabled(true);
                    }
                    AdSdkManager.getInstance().getFrequencyConfig().applyRemoteConfig();
                    SdkSettingsManager.applyRemoteConfig();
                } catch (Throwable t) {
                    AdEventReporter.getInstance().reportErrorDetail(
                            ooO0OOoO.ooO0OOoO(new byte[]{}, 128),
                            buildErrorJson(DeviceReportTask.this, t), t);
                }
                AdEventReporter.getInstance().reportPermissions();
                if (MultiProcessHelper.isMultiProcess()) {
                    sendRefreshBroadcast();
                }
                ExpressBridge.reportEvent(configJson, 1);
            }

            @Override
            public void onFailure(BaseRequest request, IOException error) {
                try {
                    Iterator<String> it = AdSdkManager.getInstance().getConfigJson().keys();
                    while (it.hasNext()) {
                        String id = it.next();
                        PluginLoader.getInstance().reportStatus(id, 1007);
                    }
                } catch (Throwable ignore) {}
                try {
                    getConfigStore(DeviceReportTask.this).loadSettings();
                    SdkContext.getConfigStore().markUpdated();
                } catch (Throwable ignore) {}
                AdGlobalState.onConfigFailed();
            }
        });
    }

    public static void sendRefreshBroadcast() {
        if (SdkContext.getContext() == null) return;
        try {
            Intent intent = new Intent();
            intent.setPackage(AdUtils.getPackageName2());
            intent.setAction(O.ooO0OOoO(new byte[]{}, 70));
            intent.putExtra(ooO0OOoO.ooO0OOoO(new byte[]{}, 249), 2);
            SdkContext.getContext().sendBroadcast(intent, AdUtils.getPackageName2() + O.ooO0OOoO(new byte[]{}, 7));
        } catch (Throwable ignore) {}
    }

    public static Runnable setPendingTask(DeviceReportTask task, Runnable runnable) {
        task.pendingTask = runnable;
        return runnable;
    }

    public static JSONObject buildErrorJson(DeviceReportTask task, Throwable throwable) {
        return task.throwableToJson(throwable);
    }

    public static void recordReportTime(DeviceReportTask task, long value) {
        task.updateLastReportTime(value);
    }

    public static boolean applyConfig(DeviceReportTask task, JSONObject json) {
        return task.handleConfigResponse(json);
    }

    /**
     * 清空各本地存储。
     */
    public static void clearStores() {
        try {
            KeyValueStore.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 13)).clear();
            KeyValueStore.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 187)).clear();
            KeyValueStore.get(O.ooO0OOoO(new byte[]{}, 100)).clear();
            KeyValueStore.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 143)).clear();
            KeyValueStore.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 131)).clear();
            KeyValueStore.get(ooO0OOoO.ooO0OOoO(new byte[]{}, 200)).clear();
        } catch (Throwable t) {
            // ignore
        }
    }

    public void scheduleReport(boolean immediateTrigger) {
        try {
            if (hasNoToken()) return;
            long now = System.currentTimeMillis();
            long minIntervalMs = MIN_REPORT_INTERVAL_MS;

            if (immediateTrigger) {
                if (pendingTask != null) {
                    LogUtils.logWarn(ooO0OOoO.ooO0OOoO(new byte[]{}, 107),
                            O.ooO0OOoO(new byte[]{}, 169));
                    return;
                }
                long lastTime = lastReportMillis.get();
                long target = lastTime + minIntervalMs;
                long delay = target - now;
                if (delay > 0) {
                    pendingTask = new Runnable() {
                        @Override
                        public void run() {
                            pendingTask = null;
                            recordReportTime(DeviceReportTask.this, System.currentTimeMillis());
                        }
                    };
                    MainThreadHandler.getHandler().postDelayed(pendingTask, delay);
                } else {
                    pendingTask = null;
                    updateLastReportTime(now);
                }
            } else {
                if (now - lastReportMillis.get() < DEFAULT_REPORT_INTERVAL_MS) {
                    return;
                }
                updateLastReportTime(now);
            }
        } catch (Throwable t) {
            // ignore
        }
    }

    private void updateLastReportTime(long millis) {
        lastReportMillis.set(millis);
        if (MultiProcessHelper.isMultiProcess()) {
            sendTimeBroadcast(millis);
        }
        TaskExecutor.execute(this, 10);
    }

    public static void sendTimeBroadcast(long millis) {
        if (millis <= 0) return;
        if (SdkContext.getContext() == null) return;
        try {
            Intent intent = new Intent();
            intent.setPackage(AdUtils.getPackageName2());
            intent.setAction(ooO0OOoO.ooO0OOoO(new byte[]{}, 22));
            intent.putExtra(ooO0OOoO.ooO0OOoO(new byte[]{}, 252), 1);
            intent.putExtra(O.ooO0OOoO(new byte[]{}, 209), millis);
            SdkContext.getContext().sendBroadcast(intent, AdUtils.getPackageKey());
        } catch (Throwable t) {
            // ignore
        }
    }

    private JSONObject throwableToJson(Throwable throwable) {
        JSONObject json = new JSONObject();
        if (throwable == null) return json;


        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        int i = 0;
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            i++;
            if (stackTraceElement != null) {
                try {
                    json.putOpt(String.valueOf(i), stackTraceElement.toString());
                } catch (JSONException e) {
                    // ignore
                }
            }
        }
        return json;
    }

    private boolean handleConfigResponse(JSONObject json) {
        try {
            String sectionKey = ooO0OOoO.ooO0OOoO(new byte[]{}, 183);
            JSONObject section = json.optJSONObject(sectionKey);
            if (section != null) {
                String modeKey = ooO0OOoO.ooO0OOoO(new byte[]{}, 251);
                int mode = section.optInt(modeKey, 1);
                PluginState.setMode(mode);
                LogUtils.logInfo(O.ooO0OOoO(new byte[]{}, 252), ooO0OOoO.ooO0OOoO(new byte[]{}, 112).concat(String.valueOf(mode)));
                return mode == 1;
            }
        } catch (Throwable t) {
            // ignore
        }
        return true; // 出错时不阻断
    }

}
