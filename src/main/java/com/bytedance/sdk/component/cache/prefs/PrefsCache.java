/*
 * Wraps SharedPreferences files obtained through AutoService's SharedPrefsProvider and mirrors
 * their values in per-file maps held behind a SoftReference, so the mirror may vanish under memory
 * pressure and is rebuilt on the next write. Every file name passes through normalizeName, so null
 * and empty names share one default file. Writes go to disk with apply and then into the mirror.
 * getString serves from the mirror when it holds a value, otherwise reads by type name and caches
 * the result. Removal and clearing update both disk and mirror.
 */
package com.bytedance.sdk.component.cache.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.component.storage.SharedPrefsProvider;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.text.codec.core.StringDecoder;

import text.codec.bytes.decode.impl.ByteStringDecoder;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PrefsCache {
    // In-memory mirror of stored values, keyed by preference file name.
    private static SoftReference<ConcurrentHashMap<String, Map<String, Object>>> memoryCache;

    private static void clearMemoryCache(String name) {
        // A missing mirror or file entry leaves nothing to clear; otherwise the inner map is
        // emptied but kept in place.
        if (memoryCache == null || memoryCache.get() == null)
            return;
        Map<String, Object> memoryValues = memoryCache
                .get()
                .get(normalizeName(name));
        if (memoryValues == null)
            return;
        memoryValues.clear();
    }

    /**
     * Most callers below treat a null result as no file and fall back to a default or do nothing.
     */
    private static SharedPreferences getPrefs(String name) {
        return AutoService
                .get(SharedPrefsProvider.class)
                .getSharedPreferences(normalizeName(name));
    }

    /**
     * For example putValue(null, k, v) and putValue("", k, v) both land in the same default file.
     */
    private static String normalizeName(String name) {
        return (TextUtils.isEmpty(name)
                ? StringDecoder.decode(new byte[]{}, 171)
                : name);
    }

    private static void putMemoryValue(String name, String key, Object value) {
        // Recreates the outer map when it was never made or the SoftReference was cleared; earlier
        // mirrored values are then gone and getString reads them from disk again.
        if (memoryCache == null || memoryCache.get() == null) {
            ConcurrentHashMap<String, Map<String, Object>> cache = new ConcurrentHashMap<>();
            memoryCache = new SoftReference<>(cache);
        }

        name = normalizeName(name);
        ConcurrentHashMap<String, Map<String, Object>> memoryPrefs = memoryCache.get();
        // Inner maps are plain HashMaps, created per file on its first mirrored write.
        if (memoryPrefs.get(name) == null) {
            memoryPrefs.put(name, new HashMap<String, Object>());
        }

        memoryPrefs.get(name).put(key, value);
    }

    public static synchronized <T> void putValue(String prefName, String key,
            T value) {
        SharedPreferences prefs = getPrefs(prefName);
        if (prefs == null) {
            return;
        }

        // A value equal to the mirrored one skips the disk write, e.g. putting 5 twice under the
        // same key writes once while the mirror survives; after the mirror is collected the write
        // goes through again.
        Object memoryValue = getMemoryValue(prefName, key);
        if (value.equals(memoryValue)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();
        // Only Boolean, String, Integer, Long and Float reach the editor; any other type applies
        // an empty edit but is still stored in the mirror, where getString returns its text.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }

        if (value instanceof String) {
            editor.putString(key, (String) value);
        }

        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }

        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }

        if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }

        editor.apply();
        // apply writes to disk asynchronously while the in-memory SharedPreferences state changes
        // at once, so the mirror and reads agree right after this call.
        putMemoryValue(prefName, key, value);
    }

    private static Object getMemoryValue(String name, String key) {

        // Returns null when the mirror is absent or collected, or lacks the file or key, so
        // callers cannot tell a mirrored null from a miss.
        if (memoryCache != null) {
            ConcurrentHashMap<String, Map<String, Object>> memoryPrefs = memoryCache.get();
            if (memoryPrefs != null) {
                Map<String, Object> memoryMap = memoryPrefs.get(normalizeName(name));
                if (memoryMap != null) {
                    return memoryMap.get(key);
                }
            }
        }

        return null;
    }

    private static String getStoredString(String prefName, String key, String defaultValue) {
        SharedPreferences prefs = getPrefs(prefName);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getString(key, defaultValue);
    }

    // Reads the stored value using the getter that matches the requested type name.
    private static Object getTypedValue(String name, String key, String type) {
        name = normalizeName(name);
        // A key absent from the file yields null before any type check, so no default such as 0 or
        // false is returned for missing keys.
        if (!contains(name, key)) {
            return null;
        }
        // Type names are compared case-insensitively against fixed strings in order; an unmatched
        // type name falls through to null.
        if (type.equalsIgnoreCase(ByteStringDecoder
                .decode(new byte[]{}, 250))) {
            return getStoredString(name, key, null);
        }

        if (type.equalsIgnoreCase(ByteStringDecoder
                .decode(new byte[]{}, 140))) {
            return getBoolean(name, key, false);
        }

        if (type.equalsIgnoreCase(StringDecoder
                .decode(new byte[]{}, 71))) {
            return getInt(name, key, 0);
        }

        if (type.equalsIgnoreCase(StringDecoder
                .decode(new byte[]{}, 73))) {
            return getLong(name, key, 0L);
        }

        if (type.equalsIgnoreCase(StringDecoder
                .decode(new byte[]{}, 244))) {
            return getFloat(name, key, 0.0f);
        }

        if (type.equalsIgnoreCase(ByteStringDecoder
                .decode(new byte[]{}, 94))) {
            return getStoredString(name, key, null);
        }

        return null;
    }

    public static String getString(String name, String key,
            String type) {
        // A mirror hit is returned as text without checking that its class matches type.
        Object cached = getMemoryValue(name, key);
        if (cached != null) {
            return String.valueOf(cached);
        }
        Object value = getTypedValue(name, key, type);
        // Even a null result is mirrored; since a null entry counts as a miss, the next call reads
        // the file again, and the text returned for it is "null".
        putMemoryValue(name, key, value);
        return String.valueOf(value);
    }

    public static void remove(String prefName, String key) {
        // Any Throwable from the provider or editor is swallowed, so remove never reports failure.
        try {
            SharedPreferences prefs = getPrefs(prefName);
            if (prefs == null) {
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
            if (memoryCache == null || memoryCache.get() == null)
                return;
            String name = normalizeName(prefName);
            if (TextUtils.isEmpty(name))
                return;
            Map<String, Object> memoryPrefs = memoryCache.get().get(name);
            // An absent or empty inner map cannot hold the key, so the mirror is left untouched.
            if (memoryPrefs == null || memoryPrefs.size() == 0)
                return;
            memoryPrefs.remove(key);
            // The reference is checked again because the SoftReference may be cleared at any time;
            // putting the same map back under its name leaves its contents unchanged.
            if (memoryCache == null || memoryCache.get() == null)
                return;
            memoryCache.get().put(name, memoryPrefs);
        } catch (Throwable e) {
        }
    }

    private static int getInt(String prefName, String key, int defaultValue) {
        SharedPreferences prefs = getPrefs(prefName);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getInt(key, defaultValue);
    }

    private static float getFloat(String prefName, String key,
            float defaultValue) {
        SharedPreferences prefs = getPrefs(prefName);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getFloat(key, defaultValue);
    }

    private static boolean getBoolean(String prefName, String key,
            boolean defaultValue) {
        SharedPreferences prefs = getPrefs(prefName);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getBoolean(key, defaultValue);
    }

    private static long getLong(String prefName, String key, long defaultValue) {
        SharedPreferences prefs = getPrefs(prefName);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getLong(key, defaultValue);
    }

    /**
     * Checks the file's stored keys, not the mirror.
     */
    public static boolean contains(String prefName, String key) {
        SharedPreferences prefs = getPrefs(prefName);
        return prefs != null && prefs.contains(key);
    }

    public static void clear(String prefName) {
        SharedPreferences.Editor editor = getPrefs(prefName).edit();
        editor.clear();
        editor.apply();
        // Emptying the mirror after the disk clear stops getString from returning the removed
        // values.
        clearMemoryCache(prefName);
    }

    public static Map<String, ?> getAll2(String prefName) {
        // Reads every entry straight from SharedPreferences and ignores the mirror.
        return getPrefs(prefName).getAll();
    }

}
