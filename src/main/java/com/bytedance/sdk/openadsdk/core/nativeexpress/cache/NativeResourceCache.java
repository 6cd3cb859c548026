/*
 * Keeps resource entries in a 20-entry in-memory LruCache backed by a table reached through
 * MultiProcessClient, plus a map of CacheRef records that mirrors saved files into PreferenceCache
 * groups. save writes a row, updating it when a row with the key already exists and inserting one
 * otherwise. It then refreshes memory and, unless the file is preserved, re-registers the file ref
 * under the entry's cache name after dropping it from the old group. find and getByGroup check
 * memory first and fill it from the table on a miss, while loadAll reads every row and seeds the
 * file map on its first call only. deleteAll clears each key from memory, the table and the file
 * map in turn, and every LruCache access is guarded by the one lock object.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.cache;

import app.codec.Base64DecoderKt;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import com.strings.codec.util.StringDecoder;
import com.bytedance.sdk.component.adexpress.template.model.CacheRef;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.cache3.PreferenceCache;
import com.bytedance.sdk.openadsdk.core.multipro.provider2.MultiProcessClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 文件缓存表
 */
public class NativeResourceCache {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly built object.
     */
    private volatile static NativeResourceCache instance;
    /**
     * Read only when the instance's memoryCache is built, so a change made before the first
     * getInstance call sets the capacity and a later change has no effect.
     */
    public static int maxSize = 20;
    /**
     * Maps each key to the CacheRef registered with PreferenceCache. It stays null until loadAll
     * or save creates it, and deleteFile treats null as nothing to delete.
     */
    private volatile ConcurrentHashMap<String, CacheRef> cachedFiles; // <key, CacheRef>
    private final Object lock = new Object();

    /**
     * Shared by find, getByGroup, loadAll and save, and only touched while holding lock.
     */
    private final LruCache<String, CacheEntry> memoryCache = new LruCache<String, CacheEntry>(maxSize) {
        @Override
        protected int sizeOf(String key, CacheEntry value) {
            // Each entry weighs 1, so the limit counts entries: with maxSize 20, the 21st distinct
            // put evicts the least recently used entry.
            return 1;
        }
    };
    /**
     * Becomes true on the first loadAll, and later loads then skip seeding cachedFiles.
     */
    private AtomicBoolean queried = new AtomicBoolean(false);

    private NativeResourceCache() {
    }

    /**
     * Returns early for an empty key or an empty cache without taking the lock. The size check
     * reads the cache outside the lock.
     */
    private void removeFromMemory(String key){
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (memoryCache.size() <= 0) {
            return;
        }
        synchronized (lock) {
            memoryCache.remove(key);
        }
    }

    public static NativeResourceCache getInstance() {
        if (instance == null) {
            synchronized (NativeResourceCache.class){
                if (instance == null){
                    instance = new NativeResourceCache();
                }
            }
        }
        return instance;
    }


    /**
     * Returns every row that has all five required columns. Each row is also put in memory, so
     * with more than 20 rows the list holds them all but memory keeps only the last 20 put.
     */
    public List<CacheEntry> loadAll(){
        // The previous flag is captured before marking it, so only a call that saw false records
        // files below.
        boolean q = queried.get();
        queried.set(true);
        List<CacheEntry> reports = new ArrayList<>();
        // No selection is passed, so the whole table is read.
        Cursor cursor = MultiProcessClient.query(SdkContext.getContext(), StringDecoder.decode(new byte[]{}, 137), null, null, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int index = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 228));
                        int index2 = cursor.getColumnIndex(Base64DecoderKt.decode(new byte[]{}, 204));
                        int index3 = cursor.getColumnIndex(Base64DecoderKt.decode(new byte[]{}, 68));
                        int index4 = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 216));
                        int index5 = cursor.getColumnIndex(Base64DecoderKt.decode(new byte[]{}, 201));
                        // A row missing any required column is skipped. The group column is
                        // optional, and group stays null when that column is absent.
                        if (index != -1 && index2 != -1 && index3 != -1 && index5 != -1 && index4 != -1) {
                            int groupIndex = cursor.getColumnIndex(Base64DecoderKt.decode(new byte[]{}, 79));
                            String group = null;
                            if (groupIndex != -1) {
                                group = cursor.getString(groupIndex);
                            }
                            String report = cursor.getString(index);
                            String url = cursor.getString(index2);
                            String fileName = cursor.getString(index3);
                            String filePath = cursor.getString(index4);
                            Long timestamp = cursor.getLong(index5);
                            CacheEntry value = new CacheEntry().setKey(report).setUrl(url).setFileName(fileName).setFilePath(filePath).setGroup(group).setTimestamp(timestamp);
                            reports.add(value);

                            synchronized (lock) {
                                memoryCache.put(report, value);
                            }

                            // only the first load records the files
                            if (!q) {
                                if (cachedFiles == null) {
                                    cachedFiles = new ConcurrentHashMap<>();
                                }
                                if (report != null && !cachedFiles.containsKey(report)) {
                                    cachedFiles.put(report,
                                            new CacheRef(group, report, url));
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Throwable t) {
                // Any failure is logged and rows read before it are still returned, because
                // reports is built up row by row.
                LogUtils.e(Base64DecoderKt.decode(new byte[]{}, 175), Base64DecoderKt.decode(new byte[]{}, 42), t);
            } finally {
                // Runs on both success and failure, so the cursor is always released.
                cursor.close();
            }
        }
        return reports;
    }

    /**
     * Returns a fixed name; the StringBuilder only copies it into a new String.
     */
    public static String getTableName(){
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 101)).toString();
    }


    /**
     * An entry counts only when its stored url equals realUrl. If memory holds key with url "a"
     * and realUrl is "b", the memory entry is evicted and null is returned without reading the
     * table; a later call then goes to the table.
     */
    public CacheEntry find(String key, String realUrl){
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        CacheEntry cached;
        synchronized (lock) {
            cached = memoryCache.get(key);
        }

        if (cached != null) {
            if (TextUtils.equals(realUrl, cached.getUrl())) {
                return cached;
            } else {
                removeFromMemory(key);
                return null;
            }
        }

        // Both key and realUrl are bound as selection arguments, so a row with a different url is
        // not returned.
        Cursor cursor = MultiProcessClient.query(SdkContext.getContext(), StringDecoder.decode(new byte[]{}, 53), null, Base64DecoderKt.decode(new byte[]{}, 37), new String[]{key, realUrl}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    CacheEntry value;
                    do {
                        int reportIndex = cursor.getColumnIndex(Base64DecoderKt.decode(new byte[]{}, 145));
                        int urlIndex = cursor.getColumnIndex(Base64DecoderKt.decode(new byte[]{}, 169));
                        int fileIndex = cursor.getColumnIndex(Base64DecoderKt.decode(new byte[]{}, 143));
                        int pathIndex = cursor.getColumnIndex(Base64DecoderKt.decode(new byte[]{}, 117));
                        int timestampIndex = cursor.getColumnIndex(Base64DecoderKt.decode(new byte[]{}, 89));
                        // A missing required column ends the lookup with null, and the finally
                        // block still closes the cursor.
                        if (reportIndex == -1 || urlIndex == -1 || fileIndex == -1 || timestampIndex == -1 || pathIndex == -1) {
                            return null;
                        }
                        int groupIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 202));
                        String report = cursor.getString(reportIndex);
                        String url = cursor.getString(urlIndex);
                        String file = cursor.getString(fileIndex);
                        String path = cursor.getString(pathIndex);
                        String group = null;
                        if (groupIndex != -1) {
                            group = cursor.getString(groupIndex);
                        }
                        Long timestamp = cursor.getLong(timestampIndex);
                        value = new CacheEntry().setKey(report).setUrl(url).setFilePath(path).setFileName(file).setGroup(group).setTimestamp(timestamp);
                        synchronized (lock) {
                            // Every matched row is cached under its own key, and the entry built
                            // from the last row is the one returned.
                            memoryCache.put(report, value);
                        }
                    } while (cursor.moveToNext());
                    return value;
                }
            } catch (Throwable t) {
                LogUtils.e(Base64DecoderKt.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 255), t);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Acts only on keys recorded in cachedFiles. It removes the PreferenceCache entry from the
     * ref's group when that group is non-empty, then forgets the ref, and any error is swallowed.
     */
    public void deleteFile(String key){
        try {
            if (cachedFiles == null || cachedFiles.isEmpty()) {
                return;
            }
            CacheRef ref = cachedFiles.get(key);
            if (ref == null) {
                return;
            }
            String group = ref.getGroup();
            if (!TextUtils.isEmpty(group)) {
                PreferenceCache.getInstance().delete(group, key, true);
            }
            cachedFiles.remove(key);
        } catch (Throwable t) {
            //pass
        }
    }

    /**
     * An empty key or null value is ignored. With preserveFile true, the row and memory are
     * updated but the file registration is left alone.
     */
    public void save(CacheEntry value, boolean preserveFile){
        if (value == null) {
            return;
        }

        if (TextUtils.isEmpty(value.getKey())) {
            return;
        }

        // Looks up any existing row for the key, both to choose update or insert and to learn the
        // group the file was previously registered under.
        Cursor cacheCursor = MultiProcessClient.query(SdkContext.getContext(), Base64DecoderKt.decode(new byte[]{}, 77), null, StringDecoder.decode(new byte[]{}, 118), new String[]{value.getKey()}, null, null, null);
        boolean hasCache = cacheCursor != null && cacheCursor.getCount() > 0;

        String oldGroup = null;
        if (hasCache) {
            try {
                if (cacheCursor.moveToFirst()) {
                    // Only the first matching row's group is read, and oldGroup stays null if
                    // reading fails because the error is swallowed.
                    oldGroup = cacheCursor.getString(cacheCursor.getColumnIndex(Base64DecoderKt.decode(new byte[]{}, 140)));
                }
                cacheCursor.close();
            } catch (Throwable t) {
              //pass
            }
        } else if (cacheCursor != null) {
            cacheCursor.close();
        }

        // Six fields are written: key, url, file name, group, cache name and file path.
        ContentValues values = new ContentValues();
        values.put(Base64DecoderKt.decode(new byte[]{}, 187), value.getKey());
        values.put(StringDecoder.decode(new byte[]{}, 248), value.getUrl());
        values.put(Base64DecoderKt.decode(new byte[]{}, 94), value.getFileName());
        values.put(StringDecoder.decode(new byte[]{}, 28), value.getGroup());
        values.put(Base64DecoderKt.decode(new byte[]{}, 42), value.getCacheName());
        values.put(Base64DecoderKt.decode(new byte[]{}, 133), value.getFilePath());
        if (hasCache) {
            // update
            MultiProcessClient.update(SdkContext.getContext(), StringDecoder.decode(new byte[]{}, 100), values, StringDecoder.decode(new byte[]{}, 216), new String[]{value.getKey()});
        } else {
            MultiProcessClient.insert(SdkContext.getContext(), StringDecoder.decode(new byte[]{}, 8), values);
        }

        // Memory is updated after the table write, and it keeps the caller's own object.
        synchronized (lock) {
            memoryCache.put(value.getKey(), value);
        }
        if (preserveFile) {
            return;
        } else {
            try {
                if (cachedFiles == null) {
                    cachedFiles = new ConcurrentHashMap<>();
                }

                // Here the CacheRef's first argument is the cache name, whereas loadAll passes the
                // row's group value.
                CacheRef ref = new CacheRef(value.getCacheName(), value.getKey(), value.getUrl());
                cachedFiles.put(value.getKey(), ref);
                // The key is first dropped from the old group, so it isn't left listed there when
                // the cache name differs. When the names match, the update below adds it back.
                if (oldGroup != null) {
                    PreferenceCache.getInstance().delete(oldGroup, ref.getKey(), true);
                }
                PreferenceCache.getInstance().update(value.getCacheName(), ref, true);
            } catch (Throwable throwable) {
                //pass
            }
        }
    }

    /**
     * Returns null for an empty group, and otherwise a set that may be empty. Memory hits are used
     * as they are, while a table row becomes an entry only if its file path is non-empty; url,
     * file name and timestamp are filled when their columns exist.
     */
    public Set<CacheEntry> getByGroup(String group){
        if (TextUtils.isEmpty(group)) {
            return null;
        }
        Set<CacheEntry> reports = new HashSet<>();
        Cursor cursor = MultiProcessClient.query(SdkContext.getContext(), Base64DecoderKt.decode(new byte[]{}, 7), null, Base64DecoderKt.decode(new byte[]{}, 22), new String[]{group}, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int reportIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 224));
                        if (reportIndex != -1) {
                            String report = cursor.getString(reportIndex);
                            // In a do-while, continue jumps to the moveToNext condition, so rows
                            // with an empty key or path are simply skipped.
                            if (TextUtils.isEmpty(report)){
                                continue;
                            }
                            CacheEntry cached;
                            synchronized (lock) {
                                cached  = memoryCache.get(report);
                            }

                            if (cached != null) {
                                reports.add(cached);
                            } else {

                                // Built only on a memory miss, and its group is set to the
                                // requested group rather than read from the row.
                                CacheEntry value = new CacheEntry();
                                int pathIndex = cursor.getColumnIndex(Base64DecoderKt.decode(new byte[]{}, 93));
                                if (pathIndex != -1) {
                                    String filePath = cursor.getString(pathIndex);
                                    if (TextUtils.isEmpty(filePath)) {
                                        continue;
                                    }
                                    value.setFilePath(filePath);
                                    value.setKey(report);
                                    value.setGroup(group);

                                    int urlIndex = cursor.getColumnIndex(Base64DecoderKt.decode(new byte[]{}, 211));
                                    int fileIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 67));
                                    int timestampIndex = cursor.getColumnIndex(Base64DecoderKt.decode(new byte[]{}, 90));
                                    if (urlIndex != -1) {
                                        String url = cursor.getString(urlIndex);
                                        value.setUrl(url);
                                    }

                                    if (fileIndex != -1) {
                                        String fileName = cursor.getString(fileIndex);
                                        value.setFileName(fileName);
                                    }

                                    if (timestampIndex != -1) {
                                        Long timestamp = cursor.getLong(timestampIndex);
                                        value.setTimestamp(timestamp);
                                    }

                                    reports.add(value);
                                    synchronized (lock) {
                                        // Newly built entries are cached so that the next lookup
                                        // for this key is served from memory.
                                        memoryCache.put(report, value);
                                    }
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Throwable t) {
                // An error stops the scan; the entries collected so far are still returned.
                LogUtils.e(Base64DecoderKt.decode(new byte[]{}, 123), Base64DecoderKt.decode(new byte[]{}, 152), t);
            } finally {
                cursor.close();
            }
        }
        return reports;
    }
    /**
     * A null or empty set does nothing. For each key, the memory entry, then the table row, then
     * the file registration are removed.
     */
    public void deleteAll(Set<String> reports){

        if (reports == null || reports.isEmpty()) {
            return;
        }
        String[] target = reports.toArray(new String[reports.size()]);
        if (target.length <= 0) {
            return;
        }
        for (int i = 0; i < target.length; i++) {
            removeFromMemory(target[i]);
            // Deletes the table row whose key matches; the CacheRef is cleared afterwards through
            // deleteFile.
            MultiProcessClient.delete(SdkContext.getContext(), Base64DecoderKt.decode(new byte[]{}, 78), Base64DecoderKt.decode(new byte[]{}, 98), new String[]{target[i]});
            deleteFile(target[i]);
        }
    }
}
