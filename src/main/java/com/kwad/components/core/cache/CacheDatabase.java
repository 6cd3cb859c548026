/*
 * Keeps ad cache records in one SQLite database, fronted by an in-memory map of CacheConfig
 * entries keyed by position id. getInstance opens the database once, lazily. Configs are read
 * through the map by getEntry, loaded in bulk by loadAll, and written by cacheEntry, which updates
 * the map and then persists the entry on a pool thread. Rows are written by insertRows in one
 * transaction, and deleteExpired, deleteBefore and queryRecent prune rows by time or by a count
 * limit.
 */
package com.kwad.components.core.cache;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;
import O0000.oOooo00o.text.util.StringBuilderHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.OO.OOO.oo.O;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.service.ServiceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CacheDatabase {
    private static volatile CacheDatabase instance;
    private final SQLiteDatabase database;
    /**
     * Shared across threads; getEntry, loadAll and cacheEntry add entries, and nothing in this
     * class removes them.
     */
    private ConcurrentHashMap<String, CacheConfig> entryCache = new ConcurrentHashMap<>();

    /**
     * Opens the database under a fixed name and version, and builds its schema from the SQL held
     * in the two fields.
     */
    public static final class DatabaseHelper extends SQLiteOpenHelper {
        private static int version = 1;
        private String createIndexSql;
        private String createTableSql;

        @Override
        public final void onCreate(SQLiteDatabase sQLiteDatabase) {
            // The fields are set after super() returns, which is early enough: SQLiteOpenHelper
            // calls onCreate only when the database is first opened, as getWritableDatabase does.
            sQLiteDatabase.execSQL(this.createTableSql);
            sQLiteDatabase.execSQL(this.createIndexSql);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i2, int i3) {
        }

        public DatabaseHelper(@Nullable Context context) {
            super(context, O.ooO0OOoO(new byte[]{}, 111), null, version);
            this.createTableSql = ooO0OOoO.ooO0OOoO(new byte[]{}, 140);
            this.createIndexSql = O.ooO0OOoO(new byte[]{}, 159);
        }
    }

    private CacheDatabase(Context context) {
        // A failure to open surfaces here as SQLiteException, which getInstance catches.
        this.database = new DatabaseHelper(context).getWritableDatabase();
    }

    /**
     * Lets the anonymous Runnable in cacheEntry reach the private insertRows; the raw List is
     * passed on unchecked.
     */
    public static void insertInto(CacheDatabase cacheDatabase, List list, String str) {
        cacheDatabase.insertRows(list, str);
    }

    private <T extends DbEntity> void insertRows(List<T> list, String str) {
        try {
            this.database.beginTransaction();
            for (T t : list) {
                ContentValues contentValues = t.toContentValues();
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // clashes on a unique key replaces the old row.
                    long insertWithOnConflict = this.database.insertWithOnConflict(str, null, contentValues, 5);
                    Logger2.d(ooO0OOoO.ooO0OOoO(new byte[]{}, 28), ooO0OOoO.ooO0OOoO(new byte[]{}, 213) + str + O.ooO0OOoO(new byte[]{}, 185) + insertWithOnConflict);
                } catch (Exception e2) {
                    Logger2.printStackTrace(e2);
                }
            }
            // endTransaction commits only after this call; the catch paths never reach it, so
            // their batch is rolled back.
            this.database.setTransactionSuccessful();
            SQLiteDatabase sQLiteDatabase = this.database;
            if (sQLiteDatabase != null) {
                try {
                    sQLiteDatabase.endTransaction();
                } catch (Exception e3) {
                    Logger2.printStackTrace(e3);
                }
            }
        } catch (Exception e4) {
            Logger2.printStackTrace(e4);
            SQLiteDatabase sQLiteDatabase2 = this.database;
            if (sQLiteDatabase2 != null) {
                try {
                    sQLiteDatabase2.endTransaction();
                } catch (Exception e5) {
                    Logger2.printStackTrace(e5);
                }
            }
        } catch (Throwable th) {
            // Exceptions are caught above, so this path only sees Errors; it still ends the
            // transaction before rethrowing.
            SQLiteDatabase sQLiteDatabase3 = this.database;
            if (sQLiteDatabase3 != null) {
                try {
                    sQLiteDatabase3.endTransaction();
                } catch (Exception e6) {
                    Logger2.printStackTrace(e6);
                }
            }
            throw th;
        }
    }

    @Nullable
    public static CacheDatabase getInstance() {
        // The unlocked read skips locking once the instance is built; the second read under the
        // lock stops two threads from both constructing it.
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    try {
                        instance = new CacheDatabase(ServiceProvider.getApplicationContext());
                    } catch (SQLiteException e2) {
                        Logger2.printStackTraceOnly(e2);
                        // Leaving the field null lets a later call retry; callers must handle the
                        // null return.
                        instance = null;
                    }
                }
            }
        }
        return instance;
    }

    @WorkerThread
    public final CacheConfig getEntry(String str) {
        CacheConfig cacheConfig;
        Cursor cursor = null;
        ConcurrentHashMap<String, CacheConfig> concurrentHashMap = this.entryCache;
        // A map hit returns without querying the database.
        if (!(concurrentHashMap == null || (cacheConfig = concurrentHashMap.get(str)) == null)) {
            String suffix = ooO0OOoO.ooO0OOoO(new byte[]{}, 31);
            StringBuilderHelper.append(new StringBuilder(O.ooO0OOoO(new byte[]{}, 210)), str, suffix);
            return cacheConfig;
        }
        try {
            cursor = this.database.rawQuery(ooO0OOoO.ooO0OOoO(new byte[]{}, 131), new String[]{str});
            List<CacheConfig> listFromCursor = CacheConfig.listFromCursor(cursor);
            if (listFromCursor != null && listFromCursor.size() > 0) {
                // Only the first matching row is cached and returned, so later calls for this key
                // are served from the map.
                CacheConfig cacheConfig2 = listFromCursor.get(0);
                this.entryCache.put(str, cacheConfig2);
                IoUtils.closeQuietly(cursor);
                return cacheConfig2;
            }
            IoUtils.closeQuietly(cursor);
            return null;
        } catch (Exception e2) {
            // A query or parse failure returns null, the same as when no row matches.
            Logger2.printStackTraceOnly(e2);
            IoUtils.closeQuietly(cursor);
            return null;
        } catch (Throwable th) {
            IoUtils.closeQuietly(cursor);
            throw th;
        }
    }

    @WorkerThread
    public final void saveItems(List<CacheItem> list) {
        insertRows(list, O.ooO0OOoO(new byte[]{}, 31));
    }

    @WorkerThread
    public final void deleteExpired() {
        try {
            // The bound argument is the current time in whole seconds, e.g. 12,345 ms becomes 12.
            this.database.delete(ooO0OOoO.ooO0OOoO(new byte[]{}, 125), ooO0OOoO.ooO0OOoO(new byte[]{}, 41), new String[]{String.valueOf(System.currentTimeMillis() / 1000)});
        } catch (Exception e2) {
            Logger2.printStackTrace(e2);
        }
    }

    @WorkerThread
    public final void loadAll() {
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(ooO0OOoO.ooO0OOoO(new byte[]{}, 45), null);
            List<CacheConfig> listFromCursor = CacheConfig.listFromCursor(cursor);
            if (listFromCursor != null && !listFromCursor.isEmpty()) {
                for (CacheConfig next : listFromCursor) {
                    Logger2.d(O.ooO0OOoO(new byte[]{}, 177), O.ooO0OOoO(new byte[]{}, 68) + next.getPosId());
                    // Each returned row is put into the map, and a later row replaces an earlier
                    // one with the same position id.
                    this.entryCache.put(next.getPosId(), next);
                }
            }
            IoUtils.closeQuietly(cursor);
        } catch (Exception e2) {
            Logger2.printStackTraceOnly(e2);
            IoUtils.closeQuietly(cursor);
        } catch (Throwable th) {
            IoUtils.closeQuietly(cursor);
            throw th;
        }
    }

    @WorkerThread
    public final void deleteBefore(long j) {
        try {
            // j is bound unchanged, and the number of deleted rows is logged.
            int delete = this.database.delete(O.ooO0OOoO(new byte[]{}, 121), O.ooO0OOoO(new byte[]{}, 193), new String[]{String.valueOf(j)});
            Logger2.d(O.ooO0OOoO(new byte[]{}, 148), O.ooO0OOoO(new byte[]{}, 136) + delete);
        } catch (Exception e2) {
            Logger2.printStackTrace(e2);
        }
    }

    @Nullable
    @WorkerThread
    public final List<CacheItem> queryRecent(String str, long j, int i2) {
        ArrayList<CacheItem> arrayList;
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(ooO0OOoO.ooO0OOoO(new byte[]{}, 67), new String[]{str});
            List<CacheItem> listFromCursor = CacheItem.listFromCursor(cursor);
            if (listFromCursor != null) {
                // Items past the limit are gathered into a delete clause
                StringBuilder sb = new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 38) + str + ooO0OOoO.ooO0OOoO(new byte[]{}, 108));
                ArrayList<CacheItem> arrayList2 = new ArrayList<>();
                Iterator<CacheItem> it = listFromCursor.iterator();
                int i3 = 0;
                while (true) {
                    if (!it.hasNext()) {
                        arrayList = arrayList2;
                        break;
                    }
                    CacheItem next = it.next();
                    i3++;
                    // An expired row within the limit is left out of the result but not deleted;
                    // with i2 = 2 and four rows, rows 1 and 2 are filtered by expiry and the ad
                    // ids of rows 3 and 4 go into the clause.
                    if (i3 <= i2) {
                        if (next.getExpireTime() >= j) {
                            arrayList2.add(next);
                        }
                    } else {
                        sb.append(ooO0OOoO.ooO0OOoO(new byte[]{}, 61));
                        sb.append(next.getAdId());
                        // The last row gets the closing suffix and each earlier row past the limit
                        // gets the separator, so the clause is closed once.
                        if (i3 == listFromCursor.size()) {
                            sb.append(ooO0OOoO.ooO0OOoO(new byte[]{}, 139));
                        } else {
                            sb.append(ooO0OOoO.ooO0OOoO(new byte[]{}, 113));
                        }
                    }
                }
                // With i2 = 0 every row goes into the clause and the result list is empty.
                if (i3 > i2) {
                    String sb2 = sb.toString();
                    SQLiteDatabase sQLiteDatabase = this.database;
                    sQLiteDatabase.delete(O.ooO0OOoO(new byte[]{}, 204), sb2, new String[0]);
                }
                IoUtils.closeQuietly(cursor);
                return arrayList;
            }
            IoUtils.closeQuietly(cursor);
            return null;
        } catch (Exception e2) {
            Logger2.printStackTraceOnly(e2);
            IoUtils.closeQuietly(cursor);
            return null;
        } catch (Throwable th) {
            IoUtils.closeQuietly(cursor);
            throw th;
        }
    }

    public final void cacheEntry(final CacheConfig cacheConfig) {
        this.entryCache.put(cacheConfig.getPosId(), cacheConfig);
        GlobalThreadPools.getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                CacheDatabase.insertInto(CacheDatabase.this, Collections.singletonList(cacheConfig), ooO0OOoO.ooO0OOoO(new byte[]{}, 31));
            }
        });
    }
}
