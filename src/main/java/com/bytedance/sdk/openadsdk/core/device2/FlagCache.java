/*
 * Keeps boolean flags with their save times as JSON strings in a disk key-value store and serves
 * them filtered by age. saveFlag writes an entry and marks the in-memory snapshot stale.
 * getAllFlags rebuilds that snapshot through loadAllFlags on the first call after a change,
 * pruning entries past the storage age limit. getFlag reads a single entry straight from storage.
 * StorageHolder opens the store on first use and may import entries from an older cache file,
 * keyed through buildKey.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import guard.runtime.append.util.TextBuilder;
import app.codec.Base64DecoderKt;

import android.net.Uri;
import android.text.TextUtils;

import com.shield.runtime.strings.StringDecoder;
import com.bytedance.sdk.component.codec.base64.Base64Codec;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.SpManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class FlagCache {
    /**
     * Starts true so the first getAllFlags call builds the snapshot. saveFlag sets it again after
     * every write.
     */
    private static AtomicBoolean needsReload = new AtomicBoolean(true);
    /**
     * Snapshot from the last reload. getAllFlags hands out copies of it.
     */
    public static volatile Map<String, Boolean> flagCache = new ConcurrentHashMap();

    /**
     * Nested holder, so the store is opened, and any import from the older file started, only when
     * getStorage is first called.
     */
    public static final class StorageHolder {
        private static final DiskCache storage;

        static {
            DiskCache openCache = SpManager.getDiskCache(Base64DecoderKt.decodeAndDecrypt(new byte[0], 10));
            storage = openCache;
            File cacheFile = SpManager.getCacheFile(StringDecoder.decode(new byte[0], 94));
            // Import is attempted only for an existing, non-empty file.
            if (cacheFile.exists() && cacheFile.length() > 0) {
                openCache.load(new DiskCache.Callback<Map<String, ?>>() {
                    // Unless the marker key is stored, clears the storage and copies the decoded entries of the loaded file into it.
                    @Override
                    public void onLoaded(Map<String, ?> map) {
                        boolean contains = StorageHolder.getStorage().contains(Base64DecoderKt.decodeAndDecrypt(new byte[0], 195));
                        LogUtils.i(StringDecoder.decode(new byte[0], 76), StringDecoder.decode(new byte[0], 18));
                        if (contains) {
                            return;
                        }
                        StorageHolder.getStorage().clear();
                        Base64Codec base64Codec = new Base64Codec();
                        for (String str : map.keySet()) {
                            if (!str.contains(Base64DecoderKt.decodeAndDecrypt(new byte[0], 169))) {
                                Object obj = map.get(str);
                                if (obj != null) {
                                    // Each value is encoded and each key decoded, then the value
                                    // JSON is read at the field named by the decoded key. A key
                                    // that decodes to null or lacks the decoded substring is
                                    // skipped, and a parse failure drops only that entry.
                                    String valueOf = String.valueOf(base64Codec.encode(obj));
                                    String decode = base64Codec.decode(str);
                                    if (decode != null && decode.contains(Base64DecoderKt.decodeAndDecrypt(new byte[0], 90))) {
                                        try {
                                            Uri uri = Uri.parse(decode);
                                            Object opt = new JSONObject(valueOf).opt(decode);
                                            StorageHolder.getStorage().put(FlagCache.buildKey(uri), String.valueOf(opt));
                                        } catch (Exception unused) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }

        public static DiskCache getStorage() {
            return storage;
        }
    }

    private FlagCache() {
    }

    /**
     * Returns flags whose age is at most j ms and replaces the snapshot with them. Entries between
     * j and the storage age limit stay stored but are left out. Example with j = 60000: a 30 s old
     * entry is returned, a 2 min old one is kept but not returned, and a 4 day old one is removed.
     */
    public static Map<String, Boolean> loadAllFlags(long j) {
        HashMap hashMap = new HashMap();
        try {
            Map<String, ?> all = StorageHolder.getStorage().getAll();
            // An empty store leaves the previous snapshot untouched.
            if (all != null && !all.isEmpty()) {
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    // A malformed entry throws out of the whole loop. The method then returns the
                    // flags gathered so far and does not update the snapshot.
                    JSONObject jSONObject = new JSONObject(entry.getValue().toString());
                    long j2 = jSONObject.getLong(StringDecoder.decode(new byte[0], 174));
                    long currentTimeMillis = System.currentTimeMillis() - j2;
                    String key = entry.getKey();
                    // Entries older than three days are dropped
                    if (currentTimeMillis > 259200000L) {
                        removeFlag(key);
                    } else if (currentTimeMillis <= j) {
                        hashMap.put(key, Boolean.valueOf(Boolean.parseBoolean(jSONObject.get(Base64DecoderKt.decodeAndDecrypt(new byte[0], 186)).toString())));
                    }
                }
                if (flagCache == null) {
                    flagCache = new ConcurrentHashMap();
                } else {
                    flagCache.clear();
                }
                flagCache.putAll(hashMap);
            }
        } catch (Throwable unused) {
        }
        return hashMap;
    }

    public static void saveFlag(String str, Boolean bool) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            // A null flag is stored as an empty string, which later reads back as false.
            String obj = bool == null ? "" : bool.toString();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 52), obj);
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 130), System.currentTimeMillis());
            StorageHolder.getStorage().put(str, jSONObject.toString());
            needsReload.set(true);
        } catch (Throwable unused) {
        }
    }

    /**
     * Double-checked locking lets only one caller reload after a change. Later callers get a copy
     * of the snapshot, which was filtered with the j of the reloading call. Their own j is ignored
     * until the next saveFlag.
     */
    public static Map<String, Boolean> getAllFlags(long j) {
        try {
            if (needsReload.get()) {
                synchronized (FlagCache.class) {
                    if (needsReload.get()) {
                        Map<String, Boolean> loadAllFlags = loadAllFlags(j);
                        needsReload.set(false);
                        return loadAllFlags;
                    }
                }
            }
            return new HashMap(flagCache);
        } catch (Throwable unused) {
            return new HashMap();
        }
    }

    /**
     * Both a missing entry and unparseable JSON come back as null.
     */
    private static JSONObject readJson(String str) {
        String string = StorageHolder.getStorage().getString(str, "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return new JSONObject(string);
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Reads storage directly rather than the snapshot, so it sees a save at once. Returns null for
     * an empty key, a missing or malformed entry, or an entry older than j ms.
     */
    public static Boolean getFlag(String str, long j) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject readJson = readJson(str);
            if (readJson == null) {
                return null;
            }
            long j2 = readJson.getLong(StringDecoder.decode(new byte[0], 154));
            if (System.currentTimeMillis() - j2 <= j) {
                return Boolean.valueOf(Boolean.parseBoolean(readJson.getString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 45))));
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    private static void removeFlag(String str) {
        StorageHolder.getStorage().remove(str);
    }

    /**
     * Joins scheme, a decoded separator, host, a positive port and a non-empty path. Query and
     * fragment are dropped, so URIs that differ only there share a key. A null scheme or host is
     * appended as the text null.
     */
    public static String buildKey(Uri uri) {
        if (uri == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(uri.getScheme());
        sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[0], 157));
        sb.append(uri.getHost());
        int port = uri.getPort();
        // Uri.getPort returns -1 when no port is given, so the port part is left out in that case.
        if (port > 0) {
            TextBuilder.appendDecoded(new byte[]{58}, 72, sb, port);
        }
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
            sb.append(path);
        }
        return sb.toString();
    }
}
