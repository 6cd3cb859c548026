/*
 * Wraps one private SharedPreferences file chosen by name at construction. Each typed read is
 * wrapped in a try that turns a ClassCastException, raised when the key holds another type, into
 * the caller's default, and the get overloads only pick the typed getter by the default's type.
 * Each write opens a fresh editor and calls apply, so the in-memory value changes at once while
 * the disk write runs later. String sets are copied on the way in and on the way out.
 */
package com.bytedance.sdk.component.storage.kv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// The SDK's named key-value store on SharedPreferences: typed reads give the default for a missing key or a value
// stored under another type; writes are applied at once, flush waits until they are on disk
public class DiskCache {
    private final SharedPreferences prefs;

    public DiskCache(Context context, String name) {
        // MODE_PRIVATE keeps the file to this app; two DiskCache objects built with the same name
        // read and write the same file.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The overload is chosen by the default's static type: get("n", 0L) reads a long, while
     * get("n", 0) reads an int and returns 0 if "n" was stored as a long.
     */
    public int get(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public long get(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public float get(String key, float defaultValue) {
        return getFloat(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public Set<String> get(String key, Set<String> defaultValue) {
        return getStringSet(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        try {
            // SharedPreferences throws ClassCastException when the stored value has another type;
            // that case gives the same result as a missing key.
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public float getFloat(String key, float defaultValue) {
        try {
            return prefs.getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        try {
            // The read uses null as its default so that a missing key can be told apart. The found
            // set is copied because the framework's own set must not be changed by callers.
            Set<String> set = prefs.getStringSet(key, null);
            return set == null ? defaultValue : new HashSet<>(set);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void put(String key, int value) {
        // apply reports no failure; a write that can't reach disk stays visible only in memory for
        // this process.
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, Set<String> value) {
        // A null set is passed on as null, which SharedPreferences treats like removing the key. A
        // non-null set is copied so later changes by the caller don't alter what is stored.
        prefs.edit().putStringSet(key, value == null ? null : new HashSet<>(value)).apply();
    }

    /**
     * The putX methods only forward to the put overload of the same type, so both spellings store
     * identically.
     */
    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void putFloat(String key, float value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putStringSet(String key, Set<String> value) {
        put(key, value);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public void flush() {
        // commit runs on the caller's thread and blocks until the write finishes, so calling flush
        // on the main thread can stall it.
        prefs.edit().commit();
    }

    public Map<String, ?> getAll() {
        // Values come back under their stored types (Integer, Long, Float, Boolean, String or a
        // set of strings).
        return prefs.getAll();
    }

    // Hands the store's entries to the callback
    public void load(Callback<Map<String, ?>> callback) {
        // The callback runs at once on the caller's thread, before load returns.
        callback.onLoaded(getAll());
    }

    public interface Callback<T> {
        void onLoaded(T value);
    }
}
