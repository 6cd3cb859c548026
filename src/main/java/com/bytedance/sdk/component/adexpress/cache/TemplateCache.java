/*
 * Stores template records in a database table reached through AdContextHolder, with an
 * entry-counted LruCache in front of it and a map of CacheRef entries mirrored into the holder's
 * ref store. The read methods (queryByKey, getByKey, queryAll) check or fill the LRU and record
 * each loaded id in keysQueried. saveEntry inserts or updates a row and then refreshes the LRU
 * and, when its flag is false, the ref store. removeAll clears a key from the LRU, the table and
 * the ref store in turn. Every LRU access goes through lock, and each database method returns
 * early when the holder has no database.
 */
package com.bytedance.sdk.component.adexpress.cache;

import guard.strings.codec.cipher.runtime.StringCipher;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.template.model.CacheRef;
import com.bytedance.sdk.component.adexpress.template.model.TemplateInfo;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class TemplateCache {

    /**
     * Read only by the mRamCacheMap field initializer, so it sets the capacity of the cache built
     * when the singleton is created; changing it afterwards does not resize that cache.
     */
    public static int maxCacheSize = 2000;

    /**
     * Created lazily by queryAll or saveEntry, and only when a ref store exists; while it is null,
     * removeByKey does nothing.
     */
    private volatile ConcurrentHashMap<String, CacheRef> refCache;


    private static volatile TemplateCache instance = null;
    /**
     * queryAll reads the previous value before setting it to true, so only a call that found it
     * false fills refCache from the table rows.
     */
    private AtomicBoolean busy = new AtomicBoolean(false);

    private LruCache<String, TemplateInfo> mRamCacheMap = new LruCache<String, TemplateInfo>(maxCacheSize) {
        @Override
        protected int sizeOf(String key, TemplateInfo value) {
            // Each entry counts as 1, so the capacity is a number of templates (2000 by default),
            // not bytes.
            return 1;
        }
    };

    /**
     * Skips empty keys and an empty cache; the removal itself is done under lock, like every other
     * LRU access.
     */
    private void removeFromLru(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (mRamCacheMap != null && mRamCacheMap.size() > 0) {
            synchronized (lock) {
                mRamCacheMap.remove(key);
            }
        }

    }

    /**
     * Ids loaded from or saved to the table are added here; the synchronized wrapper serializes
     * adds that come from different threads.
     */
    private Set<String> keysQueried;
    private final Object lock = new Object();
    private TemplateCache() {
        keysQueried = Collections.synchronizedSet(new HashSet<String>());
    }

    /**
     * Double-checked locking: the volatile instance field lets a thread that sees it non-null also
     * see the constructed object, and the second null check stops two threads from each creating
     * one.
     */
    public static TemplateCache getInstance() {
        if (instance == null) {
            synchronized (TemplateCache.class) {
                if (instance == null) {
                    instance = new TemplateCache();
                }
            }
        }
        return instance;
    }

    /**
     * Removes only the ref entry: it deletes the ref-store record for the CacheRef's file and key,
     * then drops it from refCache. The table and LRU are untouched. Exceptions are swallowed, so
     * if the store delete throws, the refCache entry stays.
     */
    public void removeByKey(String key) {
        try {
            if (refCache == null) {
                return;
            }
            if (refCache.isEmpty()) {
                return;
            }
            CacheRef ref = refCache.get(key);
            if (ref == null) {
                return;
            }
            String file = ref.getValue();
            if (!TextUtils.isEmpty(file) && AdContextHolder.getInstance().getRefStore() != null) {
                AdContextHolder.getInstance().getRefStore().delete(file, key);
            }
            refCache.remove(key);
        } catch (Throwable e) {
        }
    }

    /**
     * Returns null for an empty key or no database, otherwise a set, empty if nothing matched. The
     * key is the selection argument and also becomes the type of each TemplateInfo built here. A
     * failure midway is swallowed and the rows read so far are returned.
     */
    public Set<TemplateInfo> queryByKey(final String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (AdContextHolder.getInstance().getDatabase() == null) {
            return null;
        }
        Set<TemplateInfo> list = new HashSet<>();
        Cursor cursor = AdContextHolder.getInstance().getDatabase().query(StringCipher.decrypt(new byte[]{}, 49), null, StringCipher.decrypt(new byte[]{}, 74), new String[]{key}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String entry_cache_id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 56)));
                        if (!TextUtils.isEmpty(entry_cache_id)) {
                            TemplateInfo value = null;
                            synchronized (lock) {
                                value = mRamCacheMap.get(entry_cache_id);
                            }
                            // A row whose id is already in the LRU reuses the cached object
                            // without reading its other columns, so the set can mix cached and
                            // freshly read instances.
                            if (value != null) {
                                list.add(value);
                                // In a do-while, continue jumps to the moveToNext condition, so
                                // the cursor still advances.
                                continue;
                            }
                            String file = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 213)));
                            String url = cursor.getString(cursor.getColumnIndex(StringCipher.decrypt(new byte[]{}, 71)));
                            String version = cursor.getString(cursor.getColumnIndex(StringCipher.decrypt(new byte[]{}, 226)));
                            String html = cursor.getString(cursor.getColumnIndex(StringCipher.decrypt(new byte[]{}, 231)));
                            Long timestamp = cursor.getLong(cursor.getColumnIndex(StringCipher.decrypt(new byte[]{}, 87)));
                            TemplateInfo info = new TemplateInfo().setType(key).setKey(entry_cache_id).setFile(file).setUrl(url).setVersion(version).setHtml(html).setTimestamp(timestamp);
                            list.add(info);
                            synchronized (lock) {
                                mRamCacheMap.put(entry_cache_id, info);
                            }
                            keysQueried.add(entry_cache_id);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
            } finally {
                // The cursor is closed on every path, including after a swallowed exception.
                cursor.close();
            }
        }
        return list;
    }

    public static String getTableName() {
        // Returns the StringCipher result as a String; the query methods build their own table
        // arguments instead of calling this.
        return StringCipher.decrypt(new byte[]{}, 193).toString();
    }

    /**
     * The LRU is checked first, and a hit returns without touching the database. On a miss, null
     * means no matching row or a read failure. If logging the failure itself throws, the cursor is
     * closed and that error is rethrown.
     */
    public TemplateInfo getByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (AdContextHolder.getInstance().getDatabase() == null) {
            return null;
        }
        TemplateInfo value = null;
        synchronized (lock) {
            value = mRamCacheMap.get(String.valueOf(key));
        }
        if (value != null) {
            return value;
        }
        // Unlike queryByKey, each row's type column is read rather than taken from the key.
        Cursor cursor = AdContextHolder.getInstance().getDatabase().query(StringDecoder.decode(new byte[]{}, 73), null, StringDecoder.decode(new byte[]{}, 5), new String[]{key}, null, null, null);
        if (cursor != null) {
            TemplateInfo info = null;
            try {
                if (cursor.moveToFirst()) {
                    // every matching row is cached; the last one is returned
                    do {
                        String type = cursor.getString(cursor.getColumnIndex(StringCipher.decrypt(new byte[]{}, 128)));
                        String entry_cache_id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 105)));
                        String file = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 228)));
                        String url = cursor.getString(cursor.getColumnIndex(StringCipher.decrypt(new byte[]{}, 55)));
                        String version = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 169)));
                        String html = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 88)));
                        Long timestamp = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 22)));
                        info = new TemplateInfo().setType(type).setKey(entry_cache_id).setFile(file).setUrl(url).setVersion(version).setHtml(html).setTimestamp(timestamp);
                        synchronized (lock) {
                            mRamCacheMap.put(entry_cache_id, info);
                        }
                        keysQueried.add(entry_cache_id);
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                try {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, 14), StringCipher.decrypt(new byte[]{}, 163), e);
                } catch (Throwable e1) {
                    cursor.close();
                    throw e1;
                }
                cursor.close();
                return null;
            }
            cursor.close();
            // info holds the last row read, or null if the cursor had no rows.
            return info;
        }
        return null;
    }

    /**
     * Loads every row into a new list and the LRU. The cursor starts before the first row, so the
     * while loop over moveToNext visits each row once. After a caught failure, the rows read so
     * far are still returned.
     */
    public List<TemplateInfo> queryAll() {
        if (AdContextHolder.getInstance().getDatabase() == null) {
            return null;
        }
        boolean isBusy = busy.get();
        busy.set(true);
        List<TemplateInfo> list = new ArrayList<>();
        Cursor cursor = AdContextHolder.getInstance().getDatabase().query(StringCipher.decrypt(new byte[]{}, 200), null, null, null, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String type = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 181)));
                    String entry_cache_id = cursor.getString(cursor.getColumnIndex(StringCipher.decrypt(new byte[]{}, 180)));
                    String file = cursor.getString(cursor.getColumnIndex(StringCipher.decrypt(new byte[]{}, 171)));
                    String url = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 6)));
                    String version = cursor.getString(cursor.getColumnIndex(StringCipher.decrypt(new byte[]{}, 94)));
                    String html = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 69)));
                    Long timestamp = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 144)));
                    list.add(new TemplateInfo().setType(type).setKey(entry_cache_id).setFile(file).setUrl(url).setVersion(version).setHtml(html).setTimestamp(timestamp));
                    synchronized (lock) {
                        // The last list element is the object just added, so the LRU and the
                        // returned list share the same instances.
                        mRamCacheMap.put(entry_cache_id, list.get(list.size()-1));
                    }
                    keysQueried.add(entry_cache_id);
                    // Ref entries are built only on a call that found busy false and only when a
                    // ref store exists; a null id is cached but gets no CacheRef.
                    if (!isBusy && AdContextHolder.getInstance().getRefStore() != null) {
                        if (refCache == null) {
                            refCache = new ConcurrentHashMap<>();
                        }
                        if (entry_cache_id != null) {
                            if (refCache.contains(entry_cache_id)) {
                                continue;
                            }
                            CacheRef ref = new CacheRef(type, entry_cache_id, file);
                            refCache.put(entry_cache_id, ref);
                        }
                    }
                }
            } catch (Throwable e) {
                try {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 81), e);
                } catch (Throwable e1) {
                    cursor.close();
                    throw e1;
                }
            }
            cursor.close();
        }
        return list;
    }

    public void saveEntry(TemplateInfo info, boolean ref) {
        //如果当前文件不存在数据库中则进行添加，存在则更新
        if (info == null) {
            return;
        }
        if (AdContextHolder.getInstance().getDatabase() == null) {
            return;
        }
        // The existence check and the write are separate statements, so a row inserted between
        // them by another caller is not seen.
        boolean exists = false;
        String oldFile = null;
        if (TextUtils.isEmpty(info.getKey())) {
            return;
        }
        Cursor cursor = AdContextHolder.getInstance().getDatabase().query(StringDecoder.decode(new byte[]{}, 82), null, StringDecoder.decode(new byte[]{}, 19), new String[]{info.getKey()}, null, null, null);
        // getCount decides between update and insert, and the first row supplies oldFile, the file
        // previously recorded for this key.
        if (cursor != null && cursor.getCount() > 0) {
            exists = true;
        }
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    oldFile = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 240)));
                }
                cursor.close();
            } catch (Throwable e) {
            }
        }
        ContentValues values = new ContentValues();
        values.put(StringCipher.decrypt(new byte[]{}, 169), info.getType());
        values.put(StringDecoder.decode(new byte[]{}, 144), info.getKey());
        values.put(StringDecoder.decode(new byte[]{}, 96), info.getFile());
        values.put(StringCipher.decrypt(new byte[]{}, 81), info.getUrl());
        values.put(StringCipher.decrypt(new byte[]{}, 93), info.getVersion());
        values.put(StringCipher.decrypt(new byte[]{}, 43), info.getHtml());
        values.put(StringDecoder.decode(new byte[]{}, 78), info.getTimestamp());
        if (exists) {
            AdContextHolder.getInstance().getDatabase().update(StringDecoder.decode(new byte[]{}, 173), values, StringDecoder.decode(new byte[]{}, 102), new String[]{info.getKey()});
        } else {
            AdContextHolder.getInstance().getDatabase().insert(StringCipher.decrypt(new byte[]{}, 42), values);
        }
        // The LRU entry is replaced with the caller's object, so later getByKey hits return this
        // same instance.
        synchronized (lock) {
            mRamCacheMap.put(info.getKey(), info);
        }
        keysQueried.add(info.getKey());
        // With ref false, the key's ref moves to the new file: the old file's record is deleted
        // before the store is updated under the type. For example, if the key was stored with file
        // a and is now saved with file b, the (a, key) record is deleted and then b is registered.
        // If both files are the same, the record is deleted and then written again.
        if (!ref) {
            try {
                if (AdContextHolder.getInstance().getRefStore() != null) {
                    if (refCache == null) {
                        refCache = new ConcurrentHashMap<>();
                    }
                    CacheRef cf = new CacheRef(info.getType(), info.getKey(), info.getFile());
                    refCache.put(info.getKey(), cf);
                    if (oldFile != null) {
                        AdContextHolder.getInstance().getRefStore().delete(oldFile, cf.getKey());
                    }
                    AdContextHolder.getInstance().getRefStore().update(info.getType(), cf);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Does nothing for a null or empty set or when there is no database. Each key is removed from
     * the LRU, then its table row is deleted, then its ref entry goes through removeByKey.
     */
    public void removeAll(Set<String> keys) {
        if (keys == null) {
            return;
        }
        if (keys.isEmpty()) {
            return;
        }
        if (AdContextHolder.getInstance().getDatabase() == null) {
            return;
        }
        // Works from an array snapshot of the keys, so the loop does not iterate the caller's set
        // while removing.
        String[] array = keys.toArray(new String[keys.size()]);
        if (array.length > 0) {
            for (int i = 0; i < array.length; i++) {
                removeFromLru(array[i]);
                AdContextHolder.getInstance().getDatabase().delete(StringCipher.decrypt(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 121), new String[]{array[i]});
                removeByKey(array[i]);
            }
        }
    }
}
