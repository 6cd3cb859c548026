package com.bytedance.sdk.openadsdk.core.trace;

import guard.strings.plain.codec.impl.StringDecoder;

import android.text.TextUtils;

import com.guard.text.cipher.StringCipher;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.callback.LoadCallback;
import com.bytedance.sdk.component.net.request2.BaseRequest;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.cache3.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.config.ConfigManager;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.JsonRequestHandler;
import com.bytedance.sdk.openadsdk.model.ad.meta.AdModel;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责调用栈信息的收集与上传
 */
public class StackTraceReporter implements ActivityLifecycleTracker.ForegroundListener {
    private static final String TAG = "com.bytedance.sdk.openadsdk.core.x.vf";
    private CopyOnWriteArrayList<JSONObject> pendingReports = new CopyOnWriteArrayList<>();
    private ActivityLifecycleTracker reportStore;
    private static HashMap<String, Long> lastReportTimes = new HashMap<>();

    private StackTraceReporter() {
        reportStore = AdSdkManager.getInstance().getActivityLifecycleTracker();
        if (reportStore != null) {
            reportStore.addListener(this);
        }
    }

    private static volatile StackTraceReporter instance;

    public static StackTraceReporter getInstance() {
        if (instance == null) {
            synchronized (StackTraceReporter.class) {
                if (instance == null) {
                    instance = new StackTraceReporter();
                }
            }
        }
        return instance;
    }

    private void uploadPending() {
        if (pendingReports == null || pendingReports.size() <= 0) {
            return;
        }

        JSONArray traces = new JSONArray();

        for (JSONObject report : pendingReports) {
            traces.put(report);
        }

        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, 59), traces);
        } catch (JSONException e) {
            LogUtils.e(e);
        }

        pendingReports.clear();

        String reportUrl = AdUtils.getUrlWithAppParams(StringCipher.decode(new byte[]{}, 84));

        JsonRequestHandler reportRequest = new JsonRequestHandler(
                ConfigManager.getInstance().getSettings().getStatsUrl());
        reportRequest.setEndpoint(reportUrl);
        reportRequest.sendJsonWhenEnabled(body, StringDecoder.decode(new byte[]{}, 82));

        reportRequest.setCallback(new LoadCallback() {
            @Override
            public void onFailure(BaseRequest c, IOException ex) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, 167), ex.getMessage());
            }

            @Override
            public void onResponse(BaseRequest c, CacheResponse res) {
                if (res != null) {
                    boolean ok = res.isSuccess();
                    String body = res.getBody();
                    LogUtils.e(StringCipher.decode(new byte[]{}, 69), ok, body);
                } else {
                    LogUtils.e(StringDecoder.decode(new byte[]{}, 177), StringCipher.decode(new byte[]{}, 85));
                }
            }
        });
    }

    public void report(int adSourceType, AdModel materialMeta) {
        if (materialMeta == null) {
            return;
        }
        reportOnce(adSourceType, materialMeta.getTag());
    }

    private boolean isExpired(Long time) {
        return !isSameDay(new Date(), new Date(time.longValue()));
    }

    private boolean isSameDay(Date date, Date anotherDate) {
        Calendar calDateA = Calendar.getInstance();
        calDateA.setTime(date);

        Calendar calDateB = Calendar.getInstance();
        calDateB.setTime(anotherDate);

        return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR)
                && calDateA.get(Calendar.MONTH) == calDateB.get(Calendar.MONTH)
                && calDateA.get(Calendar.DAY_OF_MONTH) == calDateB.get(Calendar.DAY_OF_MONTH);
    }

    private boolean shouldReport(String entityTag) {
        try {
            if (TextUtils.isEmpty(entityTag)) {
                return false;
            }
            Long curTime = lastReportTimes.get(entityTag);
            if (curTime != null && curTime != 0L) {
                if (!isExpired(curTime)) {
                    return false;
                }
            } else {
                long curMilliTime = System.currentTimeMillis();
                if (curMilliTime > 0) {
                    lastReportTimes.put(entityTag, curMilliTime);
                }
            }
            return true;
        } catch (Throwable throwable) {
            LogUtils.w(StringDecoder.decode(new byte[]{}, 48) + throwable.getMessage());
        }
        return true;
    }

    private static final HashSet ignoredMethods;

    static {
        String name = StackTraceReporter.class.getName();
        ignoredMethods = new HashSet(Arrays.asList());
    }

    public void reportOnce(final int adSourceType, final String tag) {
        if (!StackTraceConfig.isEnabled()) {
            return;
        }

        if (!shouldReport(tag)) {
            return;
        }

        // 在提交异步任务前获取当前线程的调用栈
        final StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 253)) {
            @Override
            public void run() {
                JSONObject entry = buildReport(StackTraceReporter.this, adSourceType, tag, stackTraceElements);
                getPending(StackTraceReporter.this).add(entry);
                if (getPending(StackTraceReporter.this).size() < 3) {
                    // 累计 3 条后再上报
                    return;
                }
                try {
                    flush(StackTraceReporter.this);
                } catch (OutOfMemoryError error) {
                    LogUtils.e(error);
                }
            }
        }, 1);
    }

    public static void flush(StackTraceReporter reporter) {
        reporter.uploadPending();
    }

    public static JSONObject buildReport(StackTraceReporter reporter, int adSourceType, String tag, Object argument1) {
        return reporter.buildEntry(adSourceType, tag, argument1);
    }

    public static CopyOnWriteArrayList getPending(StackTraceReporter reporter) {
        return reporter.pendingReports;
    }

    private JSONObject buildEntry(int adSourceType, String tag, Object stackTraceElements) {
        JSONObject oc = new JSONObject();
        try {
            oc.put(StringDecoder.decode(new byte[]{}, 171), tag);
            oc.put(StringDecoder.decode(new byte[]{}, 109), AdSdkManager.getInstance().getSdkId());
            oc.put(StringCipher.decode(new byte[]{}, 191), AdUtils.getAppVersionName());
            oc.put(StringCipher.decode(new byte[]{}, 64), SdkVersion.VERSION);
            oc.put(StringCipher.decode(new byte[]{}, 51), StringCipher.decode(new byte[]{}, 121));
            oc.put(StringDecoder.decode(new byte[]{}, 57), adSourceType);
            oc.put(StringCipher.decode(new byte[]{}, 247), System.currentTimeMillis());
            oc.put(StringCipher.decode(new byte[]{}, 74), stackToJson(stackTraceElements));
            oc.put(StringDecoder.decode(new byte[]{}, 38), StringCipher.decode(new byte[]{}, 164));
            JSONObject deviceInfo = DeviceInfo.getDeviceInfo(SdkContext.getContext(), adSourceType);
            oc.put(StringCipher.decode(new byte[]{}, 210), deviceInfo);
        } catch (JSONException error) {
            LogUtils.e(error);
        }
        return oc;
    }

    private JSONArray stackToJson(Object o) {
        JSONArray stackJson = new JSONArray();
        if(o == null) {
            return stackJson;
        }
        StackTraceElement[] elements = (StackTraceElement[])o;
        for (StackTraceElement element : elements) {
            if (element != null) {
                if (!ignoredMethods.contains(element.getClassName() + StringDecoder.decode(new byte[]{}, 33) + element.getMethodName())) {
                    String className = element.getClassName();
                    if (className != null && className.startsWith(StringDecoder.decode(new byte[]{}, 224))) {
                        break;
                    }

                    stackJson.put(element.toString());
                }
            }
        }
        return stackJson;
    }

    @Override
    public void onBackground() {
        final AdSdkManager stub = AdSdkManager.getInstance();
        if (stub.isDisabled()) {
            return;
        }
        uploadPending();
    }

    @Override
    public void onForeground() {
    }
}
