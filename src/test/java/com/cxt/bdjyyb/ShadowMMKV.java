/*
 * Replaces MMKV's native calls with static in-memory maps, so values live only as long as the test
 * JVM. Each MMKV id is given a numeric handle on first use, and each handle owns one HashMap of
 * values. The getMMKV methods hand out handles through handleFor, and every encode, decode and key
 * method then finds its map by that handle. The state is shared by all MMKV instances until
 * reset() clears it. The expiry variants ignore their expire argument, and the set-up and logging
 * calls do nothing.
 */
package com.cxt.bdjyyb;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * MMKV's native library can't load on the JVM: this shadow takes the place of its native methods, keeping each
 * MMKV instance's values in memory, so the real Java wrapper works under Robolectric.
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    /**
     * Id to handle; handles count up from 1 in order of first use, so the first id opened gets 1
     * and the next new id gets 2.
     */
    private static final Map<String, Long> HANDLES = new HashMap<>();
    /**
     * One value map per handle, holding boxed numbers and booleans, Strings, HashSets of Strings
     * or copied byte arrays.
     */
    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();

    /**
     * Synchronized, so two threads opening the same new id get one handle and one map; a repeat
     * call with the same id returns the same handle and so the same values.
     */
    private static synchronized long handleFor(String id) {
        Long handle = HANDLES.get(id);
        if (handle == null) {
            // Handles are only ever removed all at once, so size+1 never repeats a live handle:
            // with "mmkv.default" and "a" open, "b" gets 3.
            handle = (long) (HANDLES.size() + 1);
            HANDLES.put(id, handle);
            STORES.put(handle, new HashMap<>());
        }
        return handle;
    }

    /**
     * A handle never issued, or issued before a reset, yields null here, and the callers below
     * then throw NullPointerException.
     */
    private static Map<String, Object> store(long handle) {
        return STORES.get(handle);
    }

    /**
     * Empties every store and restarts numbering at 1; an MMKV object obtained before the reset
     * still holds its old handle, which may now name a different id's map.
     */
    public static synchronized void reset() {
        HANDLES.clear();
        STORES.clear();
    }

    /**
     * Nothing is written to disk, so there is no directory to prepare.
     */
    @Implementation
    protected static void jniInitialize(String rootDir, String cacheDir, int logLevel, boolean logReDirecting) {
    }

    /**
     * Only the id selects the store; mode, crypt key, root path and capacity change nothing.
     */
    @Implementation
    protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        return handleFor(id);
    }

    @Implementation
    protected static long getMMKVWithIDAndSize(String id, int size, int mode, String cryptKey) {
        return handleFor(id);
    }

    /**
     * The default instance is an ordinary entry, so opening the id "mmkv.default" by name reaches
     * the same values.
     */
    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return handleFor("mmkv.default");
    }

    /**
     * Always passes, since one in-memory map cannot be shared across processes anyway.
     */
    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    protected static void setLogLevel(int level) {
    }

    @Implementation
    protected static void setCallbackHandler(boolean logReDirecting, boolean hasCallback) {
    }

    @Implementation
    protected static void setWantsContentChangeNotify(boolean notify) {
    }

    /**
     * Each put replaces whatever value the key held, of any type, and reports success.
     */
    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        store(handle).put(key, value);
        return true;
    }

    /**
     * The expire argument is dropped in every _2 variant, so stored values never expire.
     */
    @Implementation
    protected boolean encodeBool_2(long handle, String key, boolean value, int expire) {
        return encodeBool(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        Object value = store(handle).get(key);
        // Only a stored Boolean counts: after encodeInt("k", 1), decodeBool("k", false) returns
        // false.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        store(handle).put(key, value);
        return true;
    }

    @Implementation
    protected boolean encodeInt_2(long handle, String key, int value, int expire) {
        return encodeInt(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        Object value = store(handle).get(key);
        // Any Number is accepted and narrowed: a stored long 4294967297 reads back as 1, a stored
        // float 2.9 as 2.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        store(handle).put(key, value);
        return true;
    }

    @Implementation
    protected boolean encodeLong_2(long handle, String key, long value, int expire) {
        return encodeLong(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        Object value = store(handle).get(key);
        // An int stored by encodeInt widens to the same long value here.
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        store(handle).put(key, value);
        return true;
    }

    @Implementation
    protected boolean encodeFloat_2(long handle, String key, float value, int expire) {
        return encodeFloat(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        Object value = store(handle).get(key);
        // A stored double is narrowed to float precision.
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        store(handle).put(key, value);
        return true;
    }

    @Implementation
    protected boolean encodeDouble_2(long handle, String key, double value, int expire) {
        return encodeDouble(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        Object value = store(handle).get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        // A null string deletes the key, so containsKey turns false and decodeString returns the
        // caller's default.
        if (value == null) {
            store(handle).remove(key);
        } else {
            store(handle).put(key, value);
        }
        return true;
    }

    @Implementation
    protected boolean encodeString_2(long handle, String key, String value, int expire) {
        return encodeString(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        Object value = store(handle).get(key);
        // A key holding a number or set also yields the default.
        return value instanceof String ? (String) value : defaultValue;
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        // Duplicates collapse and order is lost: ["a", "a", "b"] is stored as two strings.
        store(handle).put(key, new HashSet<>(Arrays.asList(value)));
        return true;
    }

    @Implementation
    protected boolean encodeSet_2(long handle, String key, String[] value, int expire) {
        return encodeSet(handle, key, value);
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        Object value = store(handle).get(key);
        // Null for a missing key or one holding another type; the array follows the HashSet's
        // iteration order.
        return value instanceof HashSet ? ((HashSet<?>) value).toArray(new String[0]) : null;
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        // The copy keeps later changes to the caller's array out of the store; a null array leaves
        // the key present with a null value, which decodeBytes reports as null.
        store(handle).put(key, value == null ? null : value.clone());
        return true;
    }

    @Implementation
    protected boolean encodeBytes_2(long handle, String key, byte[] value, int expire) {
        return encodeBytes(handle, key, value);
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        Object value = store(handle).get(key);
        // Cloned again, so a caller editing the returned array cannot change what is stored.
        return value instanceof byte[] ? ((byte[]) value).clone() : null;
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        // True even for a key whose bytes were stored as null.
        return store(handle).containsKey(key);
    }

    @Implementation
    protected String[] allKeys(long handle, boolean filterExpire) {
        // filterExpire is ignored because nothing expires; key order is the HashMap's.
        return new ArrayList<>(store(handle).keySet()).toArray(new String[0]);
    }

    @Implementation
    protected long count(long handle, boolean filterExpire) {
        return store(handle).size();
    }

    /**
     * Removing an absent key does nothing.
     */
    @Implementation
    protected void removeValueForKey(long handle, String key) {
        store(handle).remove(key);
    }

    /**
     * The maps are the only copy, so there is nothing to flush.
     */
    @Implementation
    protected void sync(boolean sync) {
    }
}
