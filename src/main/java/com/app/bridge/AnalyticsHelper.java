/*
 * Stamps analytics events with device identifiers and timing values, then posts them through the
 * Umeng MobclickAgent. init must run first: it records the start time used for elapsed-time
 * values, configures UMConfigure with keys read from manifest metadata, and installs a crash
 * client by reflection, while a static flag turns later calls into no-ops. The track methods build
 * a map through buildEventParams, which starts from buildBaseParams, and pass it to sendEvent.
 * sendEvent logs the map and, when the ads SDK manager has a context, wraps it again with
 * buildObjectParams before posting. All state is in static fields shared by every caller.
 */
package com.app.bridge;

import app.codec.builder.impl.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;
import app.ads.core.AdsSdkManager;
import app.ads.core.StatsReporter;
import registry.ServiceRegistry;
import app.util2.AndroidUtil;
import app.util2.LogUtil;
import app.crash.report.CrashReportClient;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bellanix.device.DeviceInfo;
import com.lib.text.codec.StringDecoder;
import com.uc.crashsdk.export.ICrashClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class AnalyticsHelper {
    /**
     * Stays 0 until init runs; buildEventParams measures elapsed milliseconds from this value.
     */
    private static long startTimeMillis = 0;
    /**
     * Replaced with the Wi-Fi SSID only when trackEvent receives the event name equal to the
     * decoded constant.
     */
    private static String sessionId = "";
    private static boolean initialized = false;
    public static final String logTag=Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 191);
    /**
     * Passes an override of 0, so the elapsed seconds are measured from StatsReporter's start
     * time.
     */
    public static void trackEvent(String eventName) {
        if (Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 25).equals(eventName)) {
            sessionId = DeviceInfo.getWifiSsid();
        }
        sendEvent(eventName, buildEventParams(eventName, 0));
    }

    
    /**
     * Extras are merged after the computed values, so an extra with the same key replaces it; null
     * extras are skipped.
     */
    public static void trackEventWithExtras(String eventName, Map<String, Object> extras) {
        HashMap<String, Object> params = buildEventParams(eventName, 0);
        if (extras != null) {
            params.putAll(extras);
        }
        sendEvent(eventName, params);
    }

    
    /**
     * The value is used directly as the elapsed figure in buildEventParams and is capped at 40 the
     * same way; passing 0 falls back to the measured time.
     */
    public static void trackEventWithDuration(String eventName, int durationMs) {
        sendEvent(eventName, buildEventParams(eventName, durationMs));
    }

    
    /**
     * Logs every message at debug level, but forwards it to ServiceRegistry.eventListener only
     * when a listener is registered, together with one fixed second entry.
     */
    public static void reportDebugMessage(String message) {
        Log.d(StringDecoder.decode(new byte[] {}, 120), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 61) + message);
        if (ServiceRegistry.eventListener != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 223), message);
            params.put(StringDecoder.decode(new byte[] {}, 2), StringDecoder.decode(new byte[] {}, 145));
            ServiceRegistry.eventListener.onEvent(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 64), params);
        }
    }

    
    public static void init(Context context) {
        if (initialized) {
            return;
        }
        // The flag is set before any SDK call, so a second call returns at once even if the first
        // one threw partway through.
        initialized = true;
        // Recorded before the SDKs start, so the event timing in buildEventParams counts from this
        // point.
        startTimeMillis = System.currentTimeMillis();
        UMGameAgent.init(context);
        String platformKey = AndroidUtil.getMetaData(context, StringDecoder.decode(new byte[] {}, 132));
        String flavor = AndroidUtil.getMetaData(context, StringDecoder.decode(new byte[] {}, 69));
        String deviceId = DeviceInfo.getDeviceId2();
        boolean debugMode = false;
        UMConfigure.enableImeiCollection(false);
        LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 141), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 16) + deviceId);
        UMConfigure.init(context, platformKey, deviceId, UMConfigure.DEVICE_TYPE_PHONE, flavor);
        // SDK logging is switched on only when the stored int is exactly 1; any other value leaves
        // it off.
        if (DeviceInfo.getStoredInt() == 1) {
            debugMode = true;
        }
        LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 105), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 97) + debugMode);
        UMConfigure.setLogEnabled(debugMode);
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        initCrashReporting();
    }

    /**
     * Loads a class by its decoded name and invokes a method on it that takes an ICrashClient,
     * passing a new CrashReportClient. The null receiver means that method must be static. Any
     * Throwable, such as a missing class or method, is caught and logged, so init still finishes.
     */
    private static void initCrashReporting() {
        try {
            CrashReportClient reportClient = new CrashReportClient();
            Class<?> crashHandlerClass = Class.forName(StringDecoder.decode(new byte[] {}, 230));
            Method setClientMethod = crashHandlerClass.getMethod(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 219), new Class[] { ICrashClient.class });
            setClientMethod.invoke(null, reportClient);
            LogUtil.logDebug(StringDecoder.decode(new byte[] {}, 116), StringDecoder.decode(new byte[] {}, 158));
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 125), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 80) + e);
        }
    }

    /**
     * Tests each character on its own as a one-character string, so the pattern can never match
     * across several characters. The pattern is compiled again on every call. A null input throws
     * inside the try and is returned unchanged, which gives null back.
     */
    public static String sanitizeString(String input) {
        try {
            Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[] { -51, -84, -125, -12, -67, -82, -26, 125, 112, 37, 72, -115, -24, -2, -78, 121, -46, 23, -97 }, 147));
            StringBuilder filtered = new StringBuilder();
            for (char c : input.toCharArray()) {
                if (pattern.matcher(String.valueOf(c)).matches()) {
                    filtered.append(c);
                }
            }
            return filtered.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 125), Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 180) + e);
            return input;
        }
    }

    /**
     * Both branches write the elapsed value as an int and as a string, but under different keys.
     * For example, with an override of 0 and a StatsReporter start 95 000 ms ago, 95 exceeds 40,
     * so 40 and "40" are stored along with a third fixed entry. With an override of 25, the values
     * 25 and "25" are stored instead.
     */
    private static HashMap<String, Object> buildEventParams(String eventName, int durationOverride) {
        HashMap<String, Object> params = buildBaseParams(null);
        int videoTime = (int) (System.currentTimeMillis() - startTimeMillis);
        // Clamps to 0 if the clock has moved back since init.
        if (videoTime < 0) {
            videoTime = 0;
        }
        params.put(StringDecoder.decode(new byte[] {}, 39), videoTime);
        // The cast applies to the millisecond difference before integer division, so 1 999 ms
        // becomes 1 second.
        int elapsedSec = durationOverride != 0 ? durationOverride : (int) (System.currentTimeMillis() - StatsReporter.getStartTime()) / 1000;
        if (elapsedSec > 40) {
            params.put(StringDecoder.decode(new byte[] {}, 111), 40);
            params.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 245), "40");
            params.put(StringDecoder.decode(new byte[] {}, 55), StringDecoder.decode(new byte[] {}, 14));
        } else {
            params.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 157), elapsedSec);
            params.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 96), elapsedSec + "");
        }
        return params;
    }

    /**
     * Adds the device id and token without checks, but adds the IMEI and stored string only when
     * non-empty. Extras are copied last, so a key that is already present is replaced by the
     * caller's value.
     */
    public static HashMap<String, Object> buildObjectParams(Map<String, Object> extras) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[] {}, 153), DeviceInfo.getDeviceId());
        if (!TextUtils.isEmpty(DeviceInfo.getDeviceImei())) {
            params.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 251), DeviceInfo.getDeviceImei());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getStoredString())) {
            params.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 196), DeviceInfo.getStoredString());
        }
        params.put(StringDecoder.decode(new byte[] {}, 168), DeviceInfo.getDeviceToken());
        if (extras != null) {
            for (String key : extras.keySet()) {
                params.put(key, extras.get(key));
            }
        }
        return params;
    }

    /**
     * Follows the same steps as buildObjectParams with string-valued extras; buildEventParams
     * passes null here, so its map then holds only the device values.
     */
    public static HashMap<String, Object> buildBaseParams(Map<String, String> baseParams) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 229), DeviceInfo.getDeviceId());
        if (!TextUtils.isEmpty(DeviceInfo.getDeviceImei())) {
            params.put(StringDecoder.decode(new byte[] {}, 70), DeviceInfo.getDeviceImei());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getStoredString())) {
            params.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 155), DeviceInfo.getStoredString());
        }
        params.put(StringDecoder.decode(new byte[] {}, 233), DeviceInfo.getDeviceToken());
        if (baseParams != null) {
            for (String key : baseParams.keySet()) {
                params.put(key, baseParams.get(key));
            }
        }
        return params;
    }

    /**
     * Events are always logged, but they are posted only when AdsSdkManager has a context, so
     * events sent before it has one are dropped. A non-null map goes through onEventObject after
     * buildObjectParams adds the device fields; a null map uses the plain onEvent.
     */
    public static void sendEvent(String eventName, Map<String, Object> params) {
        String tag = StringDecoder.decode(new byte[] {}, 162);
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[] {}, 214, builder, eventName);
        Log.i(tag, builder.append(StringDecoder.decode(new byte[] {}, 13)).append(params).toString());
        Context context = AdsSdkManager.sharedInstance().getContext();
        if (context != null) {
            if (params != null) {
                MobclickAgent.onEventObject(context, eventName, buildObjectParams(params));
            } else {
                MobclickAgent.onEvent(context, eventName);
            }
        }
    }
}
