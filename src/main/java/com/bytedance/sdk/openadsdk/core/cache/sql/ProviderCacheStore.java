/*
 * Keeps cache entries as rows reached only through MultiProcessClient, passing SdkContext's
 * context on every call. put trims the key's existing rows against the policy's maximum count and
 * then inserts one row built from the entry and the call's flags. get and getExcluding both obtain
 * a cursor from queryEntries, which picks one of six query shapes from the policy's mode and
 * global flag; they walk that cursor and close it. The remaining methods each issue a single
 * delete or update call selected by bucket, group id or tag. The class holds no fields, so nothing
 * is shared between calls.
 */
package com.bytedance.sdk.openadsdk.core.cache.sql;

import app.codec.Base64DecoderKt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.strings.codec.text.StringDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.multipro.provider2.MultiProcessClient;

import java.util.List;

/**
 * Implements CacheStorage with no instance state, so one object can serve any number of policies
 * and buckets.
 */
public class ProviderCacheStore implements CacheStorage {

    @Override
    public void put(String key, CacheBucket.CacheEntry entry, boolean fromServer, long ttl,
                            CacheBucket.CachePolicy policy) {
        String str = key;
        CacheBucket.CachePolicy cachePolicy = policy;
        // A policy whose maximum count is zero or negative makes the whole method a no-op: nothing
        // is queried, trimmed or inserted.
        if (cachePolicy.getMaxCount() > 0) {
            // Lists the rows already stored under this key so their number can be compared with
            // the policy's maximum before the new row goes in.
            Cursor cursor = MultiProcessClient.query(SdkContext.getContext(),

                    StringDecoder.decode(new byte[] {}, 171),

                    null,
                    StringDecoder.decode(new byte[] {}, 159),
                    new String[] { str }, null,

                    null,
                    Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 20));
            if (cursor != null) {
                // Drop the first row once the policy's limit is reached.
                if (cachePolicy.getMaxCount() > 0 && cursor.getCount() >= cachePolicy.getMaxCount()) {
                    // The cursor's row order comes from the query's last argument, so whichever
                    // row that order puts first is the one removed.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[] {}, 60));

                    String firstValue = cursor.getString(columnIndex);

                    // Deletes with the key plus the value read from the first row. Only one row is
                    // removed per call, so with a maximum of 3 a key holding 3 rows drops to 2
                    // before the insert brings it back to 3.
                    MultiProcessClient.delete(SdkContext.getContext(),

                                              Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 55),
                                              StringDecoder.decode(new byte[] {}, 72), new String[] { str, firstValue });
                }
                // Closed before the insert so the cursor is not held open across the second client
                // call.
                cursor.close();
            }
            // Reached whether or not the query returned a cursor, so a failed or null lookup still
            // lets the insert happen.
            ContentValues contentValues = new ContentValues();

            contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 96), str);

            contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 185), entry.data);

            contentValues.put(StringDecoder.decode(new byte[] {}, 219),
                    Long.valueOf(entry.time));

            contentValues.put(StringDecoder.decode(new byte[] {}, 112), entry.tag);

            contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 46),
                    Integer.valueOf(entry.status));

            contentValues.put(StringDecoder.decode(new byte[] {}, 8), Long.valueOf(entry.expireTime));

            contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 193),

                              cachePolicy.groupId());

            // The boolean is stored as 1 or 0 rather than as a Boolean.
            contentValues.put(StringDecoder.decode(new byte[] {}, 49),
                              Integer.valueOf(fromServer ? 1 : 0));

            contentValues.put(StringDecoder.decode(new byte[] {}, 105), Long.valueOf(ttl));
            MultiProcessClient.insert(SdkContext.getContext(),

                                      StringDecoder.decode(new byte[] {}, 145),

                                      contentValues);
        }
    }

    @Override
    public CacheBucket.CacheEntry get(String bucket, CacheBucket.CachePolicy policy, long minTimestamp) {
        // The returned cursor belongs to this method and is closed in the finally block below,
        // including on the early return.
        Cursor currentCursor = queryEntries(policy, bucket);
        if (currentCursor != null) {
            try {
                // Rows are checked in the cursor's order and the first acceptable one wins, so
                // later rows are never read once a match is found.
                while (currentCursor.moveToNext()) {
                    String bucketName = currentCursor.getString(currentCursor.getColumnIndex(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 231)));
                    long version = currentCursor.getLong(currentCursor.getColumnIndex(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 196)));
                    long size = currentCursor.getLong(currentCursor.getColumnIndex(StringDecoder.decode(new byte[] {}, 210)));
                    // A minTimestamp of zero or less accepts any row. Otherwise the row's
                    // timestamp column must be at least that value: with minTimestamp 1000 and
                    // rows at 900 then 1200, the 900 row is skipped and the 1200 row is returned.
                    if (minTimestamp <= 0 || version >= minTimestamp) {
                        String oidValue = currentCursor.getString(currentCursor.getColumnIndex(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 38)));
                        CacheBucket.CacheEntry result = new CacheBucket.CacheEntry(bucketName, version, size, oidValue);
                        return result;
                    }
                }
            } finally {
                currentCursor.close();
            }
        }
        // Null covers both a null cursor and a cursor with no acceptable row.
        return null;
    }

    @Override
    public CacheBucket.CacheEntry getExcluding(String bucket, CacheBucket.CachePolicy policy, long minTimestamp, List<String> excludedOidValues) {
        Cursor currentCursor = queryEntries(policy, bucket);
        if (currentCursor != null) {
            try {
                while (currentCursor.moveToNext()) {
                    String oidValue = currentCursor.getString(currentCursor.getColumnIndex(StringDecoder.decode(new byte[] {}, 142)));

                    // A row is accepted when its value is null, when no exclusion list is given,
                    // or when the list does not contain it. With exclusions ["a"] and rows "a"
                    // then "b", the first is skipped and "b" is returned.
                    if (oidValue == null || excludedOidValues == null || !excludedOidValues.contains(oidValue)) {
                        String content = currentCursor.getString(currentCursor.getColumnIndex(StringDecoder.decode(new byte[] {}, 121)));
                        long version = currentCursor.getLong(currentCursor.getColumnIndex(StringDecoder.decode(new byte[] {}, 28)));
                        long size = currentCursor.getLong(currentCursor.getColumnIndex(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 239)));
                        CacheBucket.CacheEntry result = new CacheBucket.CacheEntry(content, version, size, oidValue);
                        return result;
                    }
                }
            } finally {
                // Closed in finally so an exception from a column read does not leak the cursor.
                currentCursor.close();
            }
        }
        return null;
    }

    @Override
    public void remove(String bucket) {
        // Deletes with the bucket as the only selection argument.
        MultiProcessClient.delete(SdkContext.getContext(),

                                  StringDecoder.decode(new byte[] {}, 101),

                                  Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 118),
                                  new String[] { bucket });
    }

    @Override
    public void clear(CacheBucket.CachePolicy policy) {
        CacheBucket.CachePolicy cachePolicy = policy;
        // Deletes using the policy's group id as the sole argument, so the bucket plays no part
        // here.
        MultiProcessClient.delete(SdkContext.getContext(),

                                  Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 190),

                                  StringDecoder.decode(new byte[] {}, 181),
                                  new String[] { cachePolicy.groupId() });
    }

    @Override
    public void removeExpired(String bucket, CacheBucket.CachePolicy policy) {
        // The current time in milliseconds, passed as a string argument in the non-global branch.
        long now = System.currentTimeMillis();
        CacheBucket.CachePolicy cachePolicy = policy;
        // Global policies take an empty argument array, while the per-bucket branch passes the
        // bucket and the current time.
        if (cachePolicy.isGlobal()) {
            MultiProcessClient.delete(SdkContext.getContext(),

                                      Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 204),

                                      StringDecoder.decode(new byte[] {}, 58), new String[0]);
        } else {
            MultiProcessClient.delete(SdkContext.getContext(),

                                      Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 58),
                                      Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 48),
                                      new String[] { bucket, String.valueOf(now) });
        }
    }

    @Override
    public void removeByTag(String bucket, String groupValue) {
        // Both the bucket and the group value are passed as arguments, so the deletion is scoped
        // by both.
        MultiProcessClient.delete(SdkContext.getContext(),

                                  Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 127),

                                  Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 144), new String[] { bucket, groupValue });
    }

    @Override
    public void setEnabledByTag(String bucket, String groupValue, boolean isFlag) {
        ContentValues contentValues = new ContentValues();
        // The flag is stored as a Boolean, unlike put, which writes its boolean as 1 or 0.
        contentValues.put(StringDecoder.decode(new byte[] {}, 68), Boolean.valueOf(isFlag));
        Context context = SdkContext.getContext();

        String decode = Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 73);
        // Updates the flag column on rows matched by both the bucket and the group value.
        MultiProcessClient.update(context, decode, contentValues,
                                  StringDecoder.decode(new byte[] {}, 236), new String[] { bucket, groupValue });
    }

    @Override
    public void disable(String bucket) {
        ContentValues contentValues = new ContentValues();
        // Writes integer 0 to one column of every row matched by the bucket. No rows are deleted.
        contentValues.put(StringDecoder.decode(new byte[] {}, 109), Integer.valueOf(0));
        MultiProcessClient.update(SdkContext.getContext(),
                                  StringDecoder.decode(new byte[] {}, 227),
                                  contentValues, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 55),
                                  new String[] { bucket });
    }

    /**
     * Returns a cursor that the caller must close. It takes the time once, so every argument in a
     * single call uses the same instant.
     */
    private Cursor queryEntries(CacheBucket.CachePolicy policy, String bucket) {
        long now = System.currentTimeMillis();
        // The mode chooses the query shape and isGlobal chooses between two variants of it. The
        // non-global variants pass the time and the bucket, and the global variants add a third
        // decoded argument.
        switch (policy.getMode()) {
            case MAX_POOL_PRESET:

                // Each branch returns directly, so no case falls through to the next.
                return policy.isGlobal()
                        ? MultiProcessClient.query(SdkContext.getContext(),

                                                   StringDecoder.decode(new byte[] {}, 233),

                                                   null,
                                                   StringDecoder.decode(new byte[] {}, 158),
                                                   new String[] { String.valueOf(now), bucket, StringDecoder.decode(new byte[] {}, 158) }, null,
                                                   null,
                                                   Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 141))
                        : MultiProcessClient.query(SdkContext.getContext(),
                                                   StringDecoder.decode(new byte[] {}, 46),
                                                   null,
                                                   Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 125),
                                                   new String[] { String.valueOf(now), bucket },
                                                   null,
                                                   null,
                                                   StringDecoder.decode(new byte[] {}, 125));


            case MAX_POOL_JIT:
                return policy.isGlobal()
                        ? MultiProcessClient.query(SdkContext.getContext(),
                                                   Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 69), null,
                                                   Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 245),
                                                   new String[] { String.valueOf(now), bucket,
                                                   StringDecoder.decode(new byte[] {}, 63)
                                                   }, null,
                                                   null,
                                                   StringDecoder.decode(new byte[] {}, 208))
                        : MultiProcessClient.query(SdkContext.getContext(),
                                                   Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 43), null,
                                                   StringDecoder.decode(new byte[] {}, 32),
                                                   new String[] { String.valueOf(now),
                                                   bucket }, null,
                                                   null,
                                                   StringDecoder.decode(new byte[] {}, 80));
            // Every mode other than the two named ones lands here. Unlike the other branches, this
            // one passes null as the query's last argument.
            default:

                return policy.isGlobal()
                        ? MultiProcessClient.query(SdkContext.getContext(),
                                                   StringDecoder.decode(new byte[] {}, 72),
                                                   null,
                                                   Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 236),
                                                   new String[] { String.valueOf(now), bucket, StringDecoder.decode(new byte[] {}, 213) },
                                                   null,
                                                   null,
                                                   null)
                        : MultiProcessClient.query(SdkContext.getContext(),
                                                   StringDecoder.decode(new byte[] {}, 124),
                                                   null,
                                                   Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 28),
                                                   new String[] { String.valueOf(now), bucket },
                                                   null,
                                                   null,
                                                   null);
        }
    }
}
