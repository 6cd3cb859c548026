/*
 * Hooks an app-wide crash monitor into the SDK and decides which crashes it claims. init passes
 * the context to setupCrashHandler, which registers an exception filter, starts the monitor with
 * callbacks that supply app and device parameters, and schedules a delayed report dispatch. Both
 * filter callbacks go through handleCrash to reportCrash, which accepts a crash only when its
 * stack trace text contains one of a fixed set of markers, then tags the shared CrashParams
 * headers. isReportAllowed rate-limits dispatches with a timestamp list kept in SettingsCache
 * through loadRecords and saveRecords, so every call reads and rewrites that stored state.
 */
package com.bytedance.sdk.openadsdk.crash;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.text.crypt.util.StringDecoder;
import com.bytedance.monitor.core.ExceptionFilter;
import com.bytedance.monitor.core.ConfigListener;
import com.bytedance.monitor.core.SdkInitializer;
import com.bytedance.monitor.report.ReportEvent;
import com.bytedance.device.info.NetworkUtils;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.PoolConfig;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.CrashParams;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.EventSender;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsCache;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.device2.RomInfo;
import com.bytedance.sdk.openadsdk.core.live.LiveConfig;
import com.bytedance.sdk.openadsdk.core.network.NetworkInfo2;
import com.bytedance.sdk.openadsdk.core.mp.SdkSettingsManager;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 接入 SDK 能力
 */
public class CrashGuard {

    /**
     * Registers the filter, then calls SdkInitializer.init, then posts the delayed check. The
     * monitor gets the application context, while getDeviceParams keeps the passed context for
     * network and display lookups.
     */
    private static void setupCrashHandler(final Context context) {
        SdkInitializer.registerListener(new ExceptionFilter() {
            @Override
            public boolean handleException(Throwable throwable, final Thread thread) {
                try {
                    // Copies SdkSettingsManager.enabled into the pool config before the crash is
                    // examined, so the pool flag is set whatever the outcome.
                    PoolConfig.INSTANCE.setDestroyed(SdkSettingsManager.enabled);
                    if (!handleCrash(throwable, null)) {
                        return false;
                    }
                    // The thread and throwable are captured by the runnable, which passes them on
                    // to the device2 CrashGuard singleton.
                    TaskExecutor.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245)) {
                        @Override
                        public void run() {
                            com.bytedance.sdk.openadsdk.core.device2.CrashGuard.getInstance().handleCrash(thread, throwable);
                        }
                    });
                    return true;
                } catch (Throwable e) {

                }
                return false;
            }

            @Override
            public boolean shouldIgnore() {
                try {
                    return handleCrash(null, Looper.getMainLooper().getThread());
                } catch (Throwable e) {

                }
                return false;
            }
        });
        // nextInt(10) returns 0 to 9, so this is true on about one init call in ten.
        boolean dumpAll = new SecureRandom().nextInt(10) == 0;
        // The third argument is true when flag bit 0x02 is clear. The fourth needs both the
        // one-in-ten draw and a clear bit 0x01. For example, flags 0x01 give true and false
        // whatever the draw.
        SdkInitializer.init(context.getApplicationContext(), new ConfigListener() {
            @Override
            public String getAppId() {
                return EventSender.getInstance().getAppId();
            }

            @Override
            public String getDeviceModel() {
                String model = DeviceInfo2.getDeviceModel();
                // A null or empty model is replaced by a decoded constant, so this never returns
                // empty from that path.
                return TextUtils.isEmpty(model) ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 119) : model;
            }

            @Override
            public Map<String, Object> getExtraParams() {
                Map<String, Object> params = new HashMap<String, Object>();
                // Falls back to the device UUID. String.valueOf turns a null UUID into the text
                // "null", so the entry is never null.
                String appId = AdSdkManager.getInstance().getAppId();
                if (TextUtils.isEmpty(appId)) {
                    appId = String.valueOf(EventSender.getInstance().getDeviceUuid());
                }
                params.put(StringDecoder.decodeString(new byte[]{}, 5), appId);
                params.put(StringDecoder.decodeString(new byte[]{}, 168), StringDecoder.decodeString(new byte[]{}, 34));
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 236), StringDecoder.decodeString(new byte[]{}, 118));
                params.put(StringDecoder.decodeString(new byte[]{}, 193), SdkVersion.getVersion());
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107), SdkVersion.version);
                return params;
            }

            @Override
            public Map<String, Object> getDeviceParams() {
                Map<String, Object> params = new HashMap<String, Object>();
                // The channel falls back to the device model. The entry is left out only when both
                // are empty.
                String channel = EventSender.getInstance().getChannel();
                if (TextUtils.isEmpty(channel)) {
                    channel = DeviceInfo2.getDeviceModel();
                }
                if (!TextUtils.isEmpty(channel)) {
                    params.put(StringDecoder.decodeString(new byte[]{}, 79), channel);
                }
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), NetworkUtils.getNetworkTypeName(context));
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19), EventSender.getInstance().getDeviceUuid());
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252), EventSender.getInstance().getSessionToken());
                String appName = AdUtils.getAppVersionName();
                if (!TextUtils.isEmpty(appName)) {
                    params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151), appName);
                }
                String appCode = AdUtils.getAppVersionCode();
                // The version code is stored as text and, when it parses, as an Integer under a
                // second key. A non-numeric code puts 0 under a different key instead.
                if (!TextUtils.isEmpty(appCode)) {
                    params.put(StringDecoder.decodeString(new byte[]{}, 254), appCode);
                    try {
                        params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42), Integer.valueOf(appCode));
                    } catch (Exception e) {
                        params.put(StringDecoder.decodeString(new byte[]{}, 101), 0);
                        e.getMessage();
                    }
                }
                params.put(StringDecoder.decodeString(new byte[]{}, 209), StringDecoder.decodeString(new byte[]{}, 155));
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52), SdkVersion.version);
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239), StringDecoder.decodeString(new byte[]{}, 213));
                params.put(StringDecoder.decodeString(new byte[]{}, 159), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255));
                // The same IMEI value is stored under two keys.
                String imei = DeviceInfo2.getImei();
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133), imei);
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80), imei);
                params.put(StringDecoder.decodeString(new byte[]{}, 155), RomInfo.getCachedRomVersion());
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107), Build.CPU_ABI);
                params.put(StringDecoder.decodeString(new byte[]{}, 87), Build.BRAND);
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89), SdkVersion.getVersion());
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 99), Locale.getDefault().getLanguage());
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20), String.valueOf(Build.VERSION.SDK_INT));
                try {
                    String sysV = Build.VERSION.RELEASE;
                    // Keeps at most the first 10 characters of the release string. For example,
                    // "12.1.0-custom-build" becomes "12.1.0-cus".
                    if (sysV != null && sysV.length() > 10) {
                        sysV = sysV.substring(0, 10);
                    }
                    params.put(StringDecoder.decodeString(new byte[]{}, 248), sysV);
                } catch (Exception ignored) {
                }
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98), DeviceInfo2.getAndroidId());
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243), String.valueOf(DisplayUtils.getDensityDpi(context)));
                // Width and height are joined with a decoded separator into a single string entry.
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122),
                        DisplayUtils.getScreenWidth(context) + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145) + DisplayUtils.getScreenHeight(context));
                return params;
            }

            // Status codes, user id and tags all return null, so the monitor gets no values for
            // them.
            @Override
            public Map<String, Integer> getStatusCodes() {
                return null;
            }

            @Override
            public String getUserId() {
                return null;
            }

            @Override
            public List<String> getTags() {
                return null;
            }
        }, (SdkContext.getInstance().getFlags() & 0x02) == 0, dumpAll && (SdkContext.getInstance().getFlags() & 0x01) == 0);
        // Runs once, 5000 ms after setup, on the main handler. It stops when NetworkInfo2 reports
        // the network available, when reporting is disabled, or when the rate limit refuses.
        // isReportAllowed runs before the enabled check, so it can record a timestamp even when
        // reporting is off.
        MainThreadHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkInfo2.isNetworkAvailable()) {
                    return;
                }
                boolean enabled = SdkContext.getInstance().isReportEnabled();
                boolean intervalCheck = isReportAllowed();
                if (!enabled) {
                    return;
                }
                if (!intervalCheck) {
                    return;
                }
                SdkInitializer.dispatchConfig(new ReportEvent() {
                });
            }
        }, 5000);
    }

    /**
     * 处理异常信息
     */
    public static boolean handleCrash(Throwable throwable, Thread thread) {
        // Thin public entry; all the filtering happens in reportCrash.
        return reportCrash(throwable, thread);
    }

    /**
     * 初始化异常监控
     */
    public static void init(Context context) {
        // Entry point. Each call registers another filter and schedules another delayed check.
        setupCrashHandler(context);
    }

    // 按配置的时间窗口（分钟）和次数限制上报频率，并记录本次时间
    public static boolean isReportAllowed() {
        try {
            // The setting is expected to hold a window in minutes and a count, joined by a
            // separator. A missing separator, or a split that does not give exactly two parts,
            // allows the report without recording it.
            String crashes = SdkContext.getInstance().getCrashRecordString();
            if (TextUtils.isEmpty(crashes) || !crashes.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63))) {
                return true;
            }
            String[] vals = crashes.split(StringDecoder.decodeString(new byte[]{}, 120));
            if (vals.length != 2) {
                return true;
            }
            String minutes = vals[0];
            String count = vals[1];
            Long minuteMS = -1L;
            int countNum = -1;
            try {
                // If parsing fails, the error is logged and the -1 defaults stay, so the next
                // check allows. A product that overflows to a negative value allows too.
                minuteMS = Long.valueOf(minutes) * 60 * 1000;
                countNum = Integer.valueOf(count);
            } catch (Exception exception) {
                LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54),
                        exception.getMessage());
            }
            // A count above 60 also allows without touching the stored list.
            if (minuteMS < 0 || countNum < 0 || countNum > 60) {
                return true;
            }
            // A zero window or a zero count refuses every report.
            if (minuteMS == 0 || countNum == 0) {
                return false;
            }
            // Refuses when the allowed reports would average under 5 s apart. For example, 1
            // minute with 20 reports gives 60000/20 = 3000, which is refused. 2 minutes with 20
            // reports gives 6000, which is allowed.
            if (minuteMS / countNum < 5000) {
                return false;
            }
            String crashRecords = loadRecords();
            boolean ret = false;
            StringBuilder builder = new StringBuilder();
            long now = System.currentTimeMillis();
            // With no history, the first report is allowed and the list starts with now.
            if (TextUtils.isEmpty(crashRecords)) {
                builder.append(now);
                ret = true;
            } else {
                String[] records = crashRecords.split(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231));
                int size = records.length;
                // While fewer than countNum timestamps are stored, the report is allowed and now
                // is appended.
                if (size < countNum || size == 0) {
                    ret = true;
                    for (int i = 0; i < size; i++) {
                        builder.append(records[i]).append(StringDecoder.decodeString(new byte[]{}, 53));
                    }
                    builder.append(now);
                } else {
                    // With a full list, the report is allowed only if the oldest stored time is
                    // older than the window. For example, a 10-minute window and a first record 11
                    // minutes ago allow it.
                    if ((now - Long.valueOf(records[0])) > minuteMS) {
                        ret = true;
                    }
                    // Drops the entry at offset, keeps the later ones that are not empty, and
                    // appends now. This bounds the list at countNum entries whether or not the
                    // report is allowed. For example, 3 stored with count 3 keeps records 1 and 2
                    // plus now.
                    int offset = size - countNum;
                    for (int i = offset; i < size; i++) {
                        String recordTime = records[i];
                        if (i == offset) {
                            continue;
                        }
                        if (TextUtils.isEmpty(recordTime)) {
                            continue;
                        }
                        builder.append(recordTime).append(StringDecoder.decodeString(new byte[]{}, 2));
                    }
                    builder.append(now).toString();
                }
            }
            // The updated list is saved on both the allowed and the refused paths.
            saveRecords(builder.toString());
            return ret;
        } catch (Exception e) {
            // Any unexpected exception is logged and the report is allowed.
            LogUtils.logException(e);
        }
        return true;
    }

    private static boolean reportCrash(Throwable throwable, final Thread thread) {
        // When crash reporting is disabled, the crash is declined before any stack is inspected.
        if (AdSdkManager.getInstance().isCrashReportDisabled()) {
            return false;
        }
        // A throwable's stack is preferred over the thread's. If both are null, Arrays.toString
        // gives "null", and that text is checked against the markers.
        StackTraceElement[] traces = null;
        if (throwable != null) {
            traces = throwable.getStackTrace();
        } else if (thread != null) {
            traces = thread.getStackTrace();
        }
        String traceStr = Arrays.toString(traces);
        // Claims the crash only if the joined stack text contains at least one of nine decoded
        // markers.
        boolean valid = traceStr.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145))
                || traceStr.contains(StringDecoder.decodeString(new byte[]{}, 246))
                || traceStr.contains(StringDecoder.decodeString(new byte[]{}, 152))
                || traceStr.contains(StringDecoder.decodeString(new byte[]{}, 25))
                || traceStr.contains(StringDecoder.decodeString(new byte[]{}, 158))
                || traceStr.contains(StringDecoder.decodeString(new byte[]{}, 206))
                || traceStr.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57))
                || traceStr.contains(StringDecoder.decodeString(new byte[]{}, 189))
                || traceStr.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 159));
        if (!valid) {
            return false;
        }
        // If CrashParams has no map, the headers are not tagged, but the crash is still accepted.
        Map<String, String> params = CrashParams.getInstance().getParams();
        if (params != null) {
            if (traceStr.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66))) {
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192));
            }
            // The LiveConfig package name is one of the markers, so the package can be renamed
            // without editing this list.
            if (traceStr.contains(LiveConfig.class.getPackage().getName())
                    || traceStr.contains(StringDecoder.decodeString(new byte[]{}, 175))
                    || traceStr.contains(StringDecoder.decodeString(new byte[]{}, 9))) {
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194), StringDecoder.decodeString(new byte[]{}, 22));
            }
            // These two branches are exclusive, so exactly one of the two entries is written on
            // every accepted crash.
            if (traceStr.contains(StringDecoder.decodeString(new byte[]{}, 63))
                    || traceStr.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42))
                    || traceStr.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233))
                    || traceStr.contains(StringDecoder.decodeString(new byte[]{}, 224))) {
                params.put(StringDecoder.decodeString(new byte[]{}, 160), StringDecoder.decodeString(new byte[]{}, 176));
            } else {
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 192), StringDecoder.decodeString(new byte[]{}, 247));
            }
            // Fetches the map from CrashParams again and passes it to the monitor as headers.
            SdkInitializer.addHeaders(CrashParams.getInstance().getParams());
        }
        return true;
    }

    /**
     * Returns an empty string when nothing is stored, which isReportAllowed treats as no history.
     */
    public static String loadRecords() {
        return SettingsCache.getInstance().getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80), "");
    }

    /**
     * Replaces the whole stored timestamp list with the given value.
     */
    public static void saveRecords(String value) {
        SettingsCache.getInstance().putString(StringDecoder.decodeString(new byte[]{}, 104), value);
    }
}
