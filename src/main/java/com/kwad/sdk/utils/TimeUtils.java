/*
 * Keeps the SDK's small records in one private preferences file. It offers typed getters and
 * putters for any file and key, plus named accessors for fixed keys. There are two ways to the
 * file. The file-name path goes through SpHelper and falls back to the default value, or skips the
 * write, when no shared context exists. The Context path uses the given context, or the shared one
 * when that context is null. Every write uses apply, so it shows in memory at once and reaches
 * disk later.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimeZone;

/**
 * The SDK's small persisted records (show limits, device ids, config text), kept in SharedPreferences.
 */
public final class TimeUtils {
    /**
     * Every named record below lives in this one file; the generic getters and putters accept any
     * file name.
     */
    private static final String PREF_FILE = "ksadsdk_pref";
    private static final String KEY_SHOW_LIMIT = "show_limit_record";
    private static final String KEY_SHOW_FREQUENCY = "show_frequency_record";
    private static final String KEY_CONFIG = "sdk_config_text";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_EGID = "egid";
    private static final String KEY_EGID_TIME = "egid_timestamp";
    private static final String KEY_BUILD_INFO = "system_build_info";
    private static final String KEY_PUSH_TIME = "push_ad_show_time";

    private TimeUtils() {
    }

    private static SharedPreferences prefs(String file) {
        return SpHelper.getSharedPreferences(file);
    }

    /**
     * A null context falls back to the SDK's shared context through SpHelper.
     */
    private static SharedPreferences prefs(Context context) {
        return context == null ? prefs(PREF_FILE) : context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String file, String key, String defValue) {
        SharedPreferences sp = prefs(file);
        // The default comes back both when the key was never written and when no shared context
        // exists.
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static void putString(String file, String key, String value) {
        SharedPreferences sp = prefs(file);
        if (sp != null) {
            // apply updates the in-memory copy at once and writes to disk in the background, so a
            // read right after sees the new value.
            sp.edit().putString(key, value).apply();
        }
    }

    public static boolean getBoolean(String file, String key, boolean defValue) {
        SharedPreferences sp = prefs(file);
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String file, String key, boolean value) {
        SharedPreferences sp = prefs(file);
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * "" when never saved. Each save replaces the whole record text; nothing here merges entries.
     */
    public static String getShowLimitRecord() {
        return getString(PREF_FILE, KEY_SHOW_LIMIT, "");
    }

    public static void saveShowLimitRecord(Context context, String record) {
        prefs(context).edit().putString(KEY_SHOW_LIMIT, record).apply();
    }

    public static String getShowFrequencyRecord() {
        return getString(PREF_FILE, KEY_SHOW_FREQUENCY, "");
    }

    public static void saveShowFrequencyRecord(Context context, String record) {
        prefs(context).edit().putString(KEY_SHOW_FREQUENCY, record).apply();
    }

    /**
     * Nothing in this class writes this key; whatever the file holds under it is returned, or ""
     * when it is absent.
     */
    public static String readConfigText(Context context) {
        return prefs(context).getString(KEY_CONFIG, "");
    }

    public static String getSavedDeviceId(Context context) {
        return prefs(context).getString(KEY_DEVICE_ID, "");
    }

    public static void saveDeviceId(Context context, String id) {
        prefs(context).edit().putString(KEY_DEVICE_ID, id).apply();
    }

    public static String getSavedEgid(Context context) {
        return prefs(context).getString(KEY_EGID, "");
    }

    public static void saveEgid(Context context, String egid) {
        prefs(context).edit().putString(KEY_EGID, egid).apply();
    }

    /**
     * 0 when never saved, so any real timestamp compares as newer than the stored one.
     */
    public static long getSavedEgidTimestamp(Context context) {
        return prefs(context).getLong(KEY_EGID_TIME, 0L);
    }

    public static void saveEgidTimestamp(Context context, long time) {
        prefs(context).edit().putLong(KEY_EGID_TIME, time).apply();
    }

    public static String getSavedSystemBuildInfo(Context context) {
        return prefs(context).getString(KEY_BUILD_INFO, "");
    }

    public static void saveSystemBuildInfo(Context context, String info) {
        prefs(context).edit().putString(KEY_BUILD_INFO, info).apply();
    }

    /**
     * 0 both when never saved and when no shared context exists.
     */
    public static long getLastPushTimeMillis() {
        SharedPreferences sp = prefs(PREF_FILE);
        return sp == null ? 0L : sp.getLong(KEY_PUSH_TIME, 0L);
    }

    public static void savePushAdShowTime(long time) {
        SharedPreferences sp = prefs(PREF_FILE);
        if (sp != null) {
            sp.edit().putLong(KEY_PUSH_TIME, time).apply();
        }
    }

    /**
     * The platform's zone ID, such as "America/New_York", not an offset.
     */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * As with any SharedPreferences getter, a key stored under another type, such as a string,
     * throws ClassCastException instead of returning the default.
     */
    public static int getInt(String file, String key, int defValue) {
        SharedPreferences sp = prefs(file);
        return sp == null ? defValue : sp.getInt(key, defValue);
    }

    public static void putInt(String file, String key, int value) {
        SharedPreferences sp = prefs(file);
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }
}
