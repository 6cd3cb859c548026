package com.bellanix.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.ads.core.AdsSdkManager;
import app.crash.DateHelper;
import app.pkginfo.NetworkUtils;
import app.pkginfo.PackageUtils;

import java.util.Map;
import java.util.UUID;

/** What the app knows of the device it runs on: ids, brand, clock, and a few stored flags. */
public final class DeviceInfo {

    private static final String PREFS = "device_info";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_FLAG = "flag";
    private static final String KEY_STORED = "stored";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_CACHE = "cache.";

    private static Context appContext;

    private DeviceInfo() {
    }

    /** Keeps the app context the open calls below start their activities from. */
    public static void initialize2(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Opens the app store's page of the package; false when no app on the device can show it. */
    public static boolean openUrlWithBrowser(String packageName) {
        return openUri("market://details?id=" + packageName);
    }

    /** Opens the address with whatever app on the device views it; false when none can. */
    public static boolean openUri(String uri) {
        Context context = appContext != null ? appContext : AdsSdkManager.sharedInstance().getContext();
        if (context == null || uri == null || uri.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    private static SharedPreferences prefs() {
        Context context = AdsSdkManager.sharedInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The system's id of this device for the app (Android id), or "" before the app started. */
    public static String getDeviceId() {
        Context context = AdsSdkManager.sharedInstance().getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device id, or the app's own persistent id where the system gives none. */
    public static String getDeviceId2() {
        String id = getDeviceId();
        return id.isEmpty() ? getPersistentId() : id;
    }

    /** An id made once for this install and kept. */
    public static String getPersistentId() {
        SharedPreferences p = prefs();
        if (p == null) {
            return "";
        }
        String id = p.getString(KEY_UUID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            p.edit().putString(KEY_UUID, id).apply();
        }
        return id;
    }

    /** The token the server gave this device, "" until it gave one. */
    public static String getDeviceToken() {
        SharedPreferences p = prefs();
        return p == null ? "" : p.getString(KEY_TOKEN, "");
    }

    public static String getDeviceBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /** The app's version name, or "" before the app started. */
    public static String getVersionName() {
        Context context = AdsSdkManager.sharedInstance().getContext();
        if (context == null) {
            return "";
        }
        try {
            return PackageUtils.INSTANCE.getAppVersionName(context);
        } catch (Exception e) {
            return "";
        }
    }

    /** The device's build: brand, model, Android release and API level. */
    public static String getBuildInfo() {
        return Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }

    /** Milliseconds since boot. */
    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static int getFlagState() {
        SharedPreferences p = prefs();
        return p == null ? 0 : p.getInt(KEY_FLAG, 0);
    }

    public static int getStoredInt() {
        SharedPreferences p = prefs();
        return p == null ? 0 : p.getInt(KEY_STORED, 0);
    }

    public static int readConfigValue() {
        SharedPreferences p = prefs();
        return p == null ? 0 : p.getInt(KEY_CONFIG, 0);
    }

    /** The map's value under the key as text, "" when the map or the value is missing. */
    public static String getMapString(Map<?, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The time in the given date pattern. */
    public static String formatTime(long timeMillis, String pattern) {
        return DateHelper.INSTANCE.formatTimestamp(timeMillis, pattern);
    }

    /** Name of the Wi-Fi network the device is on, or "" (no Wi-Fi, no permission, or before the app started). */
    public static String getWifiSsid() {
        Context context = AdsSdkManager.sharedInstance().getContext();
        return context == null ? "" : NetworkUtils.INSTANCE.getWifiSsid(context);
    }

    /** Media volume (music stream), or -1 before the app started. */
    public static int getMusicVolume() {
        Context context = AdsSdkManager.sharedInstance().getContext();
        AudioManager audio = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio == null ? -1 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** Battery charge in percent, or -1 where unknown. */
    public static int getBatteryLevel() {
        return batteryProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /** Battery status ({@link BatteryManager}'s BATTERY_STATUS_* values), or -1 where unknown. */
    public static int getBatteryStatus() {
        return batteryProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
    }

    private static int batteryProperty(int property) {
        Context context = AdsSdkManager.sharedInstance().getContext();
        BatteryManager battery = context == null ? null : (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int value = battery == null ? Integer.MIN_VALUE : battery.getIntProperty(property);
        return value == Integer.MIN_VALUE ? -1 : value;
    }
    /** The device's IMEI where the system still gives it to apps, else "". */
    public static String getDeviceImei() {
        Context context = AdsSdkManager.sharedInstance().getContext();
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    /** The SIM operator's name, "" without a SIM or before the app started. */
    public static String getSimOperator() {
        Context context = AdsSdkManager.sharedInstance().getContext();
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    /** The tags the system build was signed with. */
    public static String getBuildTag() {
        return Build.TAGS == null ? "" : Build.TAGS;
    }

    /** Keeps a value under the key for {@link #queryAppValue}. */
    public static void putCacheValue(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString(KEY_CACHE + key, value).apply();
        }
    }

    /** The value kept under the key, or the default when none is kept. */
    public static String queryAppValue(String key, String defaultValue) {
        SharedPreferences p = prefs();
        return p == null ? defaultValue : p.getString(KEY_CACHE + key, defaultValue);
    }

    public static String getStoredString() {
        return queryAppValue(KEY_STORED, "");
    }

    public static String getStoredConfig() {
        return queryAppValue(KEY_CONFIG, "");
    }

    public static String getStoredValue() {
        return queryAppValue(KEY_FLAG, "");
    }
}
