/*
 * Each put passes a boxed value straight to PrefsCache under a file name and key. Each typed get
 * fetches that file's whole map and returns the stored value only when its boxed class matches
 * exactly; otherwise it returns the caller's default.
 */
package com.bytedance.sdk.component.cache.prefs;

// Typed access to the SDK's shared preference files in this process, through the provider's store (PrefsCache)
public class ProviderAccess {

    public static void putString(String name, String key, String value) {
        PrefsCache.putValue(name, key, value);
    }

    public static void putInt(String name, String key, int value) {
        PrefsCache.putValue(name, key, value);
    }

    public static void putLong(String name, String key, long value) {
        PrefsCache.putValue(name, key, value);
    }

    public static void putFloat(String name, String key, float value) {
        PrefsCache.putValue(name, key, value);
    }

    public static void putBoolean(String name, String key, boolean value) {
        PrefsCache.putValue(name, key, value);
    }

    public static String getString(String name, String key, String defaultValue) {
        Object value = get(name, key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public static int getInt(String name, String key, int defaultValue) {
        Object value = get(name, key);
        // The class must match exactly. An int written by putInt reads back through getInt, but
        // getLong on the same key gives the default, because an Integer is not a Long.
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public static long getLong(String name, String key, long defaultValue) {
        Object value = get(name, key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public static float getFloat(String name, String key, float defaultValue) {
        Object value = get(name, key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    public static boolean getBoolean(String name, String key, boolean defaultValue) {
        Object value = get(name, key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /**
     * Any runtime failure here, including a NullPointerException if getAll2 gives null, counts as
     * a missing value, so every getter falls back to its default.
     */
    private static Object get(String name, String key) {
        try {
            return PrefsCache.getAll2(name).get(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void clear(String name) {
        PrefsCache.clear(name);
    }
}
