/*
 * Holds the cache settings for one ad position (strategy number, item count, lifetime in seconds
 * and an on/off switch) and moves them to and from database rows. getConfig runs on a worker
 * thread and asks CacheDatabase for the stored row of a position. When there is no row, it falls
 * back to one shared default instance. fromTemplate builds settings from an ad's base info, and
 * listFromCursor turns query results back into objects. isDefault compares against the shared
 * default, and CacheDispatcher uses it when choosing a loader.
 */
package com.kwad.components.core.cache;

import app.codec.Base64DecoderKt;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

public class CacheConfig implements DbEntity {
    /**
     * Shared default, created lazily by getDefault with double-checked locking; volatile so
     * another thread never sees a half-built object.
     */
    private static volatile CacheConfig sInstance;
    private long cacheSecond;
    private int cacheStrategy;
    private boolean enable;
    /**
     * pos id是long类型，在这使用string类型
     */
    @Nullable
    private String posIdString;
    private int cacheSize;

    /**
     * Default values: strategy 0, one item, 1800 seconds (30 minutes), disabled; posIdString stays
     * null.
     */
    private CacheConfig() {
        this.cacheStrategy = 0;
        this.cacheSize = 1;
        this.cacheSecond = 1800L;
        this.enable = false;
    }

    @NonNull
    @WorkerThread
    public static CacheConfig getConfig(long posId) {
        // The position id is looked up as its decimal string because rows store it as a string.
        // With no database instance or no matching row, the shared default is returned, so the
        // result is never null.
        if (CacheDatabase.getInstance() != null) {
            CacheConfig adCacheConfigInDB = CacheDatabase.getInstance().getEntry(String.valueOf(posId));
            if (adCacheConfigInDB != null) {
                return adCacheConfigInDB;
            }
        }
        return getDefault();
    }

    /**
     * A config returned through getConfig's fallback path is the shared instance itself, so it
     * always counts as default.
     */
    public final boolean isDefault() {
        return equals(getDefault());
    }

    public final boolean isEnable() {
        return this.enable;
    }

    @Nullable
    public final String getPosId() {
        return this.posIdString;
    }

    public final int getCacheStrategy() {
        return this.cacheStrategy;
    }

    public final int getCacheSize() {
        return this.cacheSize;
    }

    public final long getCacheSecond() {
        return this.cacheSecond;
    }

    @Override
    public final ContentValues toContentValues() {
        // Writes the five settings as columns; the boolean switch is stored as the integer 1 or 0,
        // which fromCursor reads back.
        ContentValues contentValues = new ContentValues();
        contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232), this.posIdString);
        contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187), Integer.valueOf(this.cacheStrategy));
        contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 228), Integer.valueOf(this.cacheSize));
        contentValues.put(StringDecoder.decrypt(new byte[]{}, 162), Long.valueOf(this.cacheSecond));
        contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), Integer.valueOf(this.enable ? 1 : 0));
        return contentValues;
    }

    /**
     * Same defaults as the no-argument constructor, but records the position as a decimal string,
     * e.g. 123 becomes "123".
     */
    private CacheConfig(long posId) {
        this.cacheStrategy = 0;
        this.cacheSize = 1;
        this.cacheSecond = 1800L;
        this.enable = false;
        this.posIdString = String.valueOf(posId);
    }

    @NonNull
    private static CacheConfig getDefault() {
        if (sInstance == null) {
            synchronized (CacheConfig.class) {
                if (sInstance == null) {
                    sInstance = new CacheConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null for a null template. Otherwise all four settings come from the ad's base info
     * and replace the defaults; the switch counts as on only when it equals exactly 1, so 0 or 2
     * both disable caching.
     */
    public static CacheConfig fromTemplate(AdTemplate adTemplate) {
        if (adTemplate == null) {
            return null;
        }
        long posId = adTemplate.posId;
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        CacheConfig cacheConfig = new CacheConfig(posId);
        cacheConfig.cacheStrategy = adInfo.adBaseInfo.adCacheStrategy;
        cacheConfig.cacheSecond = adInfo.adBaseInfo.adCacheSecond;
        cacheConfig.cacheSize = adInfo.adBaseInfo.adCacheSize;
        cacheConfig.enable = adInfo.adBaseInfo.adCacheSwitch == 1;
        return cacheConfig;
    }

    /**
     * Reads the current cursor row only; each column is found by name. Enable is true only for a
     * stored 1, matching what toContentValues writes.
     */
    private static synchronized CacheConfig fromCursor(Cursor cursor) {
        boolean enable;
        String posId = cursor.getString(cursor.getColumnIndex(Base64DecoderKt.decodeAndDecrypt(new byte[]{0x63,0x42,0x39,0x75,0x4b,0x6b,0x59,0x3d,0x0a},232)));
        int cacheStrategy = cursor.getInt(cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, 63)));
        int cacheSize =
                cursor.getInt(cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, 232)));
        long cacheSecond = cursor.getLong(cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, 50)));
        if (cursor.getInt(cursor.getColumnIndex(StringDecoder.decrypt(new byte[]{}, 5))) == 1) {
            enable = true;
        } else {
            enable = false;
        }
        // Starts from the defaults and then overwrites every field, including posIdString.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.posIdString = posId;
        cacheConfig.cacheStrategy = cacheStrategy;
        cacheConfig.cacheSize = cacheSize;
        cacheConfig.cacheSecond = cacheSecond;
        cacheConfig.enable = enable;
        return cacheConfig;
    }

    /**
     * A null cursor gives null rather than an empty list. Any row that throws while being read is
     * logged and skipped, so the list can be shorter than the row count. This method only advances
     * the cursor; the caller keeps it and closes it.
     */
    public static synchronized List<CacheConfig> listFromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            try {
                arrayList.add(fromCursor(cursor));
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
        return arrayList;
    }
}
