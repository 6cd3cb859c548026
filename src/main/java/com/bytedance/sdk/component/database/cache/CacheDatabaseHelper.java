/*
 * Opens the SQLite cache database, at schema version 1, through a DatabaseContext wrapped around
 * the given context. The table names come from the AppInfo provider, and the CREATE statements
 * come from static helpers in the store classes. onCreate runs those statements; onUpgrade first
 * drops every listed table when the old version is higher than the new one, then runs them again.
 * Failures in either callback are swallowed, so opening the database does not throw because of a
 * bad statement.
 */
package com.bytedance.sdk.component.database.cache;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obfuscator.strings.codec.StringDecoder;
import com.bytedance.sdk.component.cache.store.EventCacheStore;
import com.bytedance.sdk.component.cache.store.ExtraRecordStore;
import com.bytedance.sdk.component.cache.store.RecordStore;
import com.bytedance.sdk.component.cache.store.SqlCacheStrategy;
import com.bytedance.sdk.component.cache.store2.SqliteEntryStore;
import com.bytedance.sdk.component.event.api.AppInfo;
import com.bytedance.sdk.openadsdk.api.plugin.DatabaseContext;

import java.util.ArrayList;
import java.util.Iterator;

public class CacheDatabaseHelper extends SQLiteOpenHelper {
    /**
     * The caller's own context, kept as given; only the superclass gets the wrapped one.
     */
    public final Context context;
    private AppInfo provider;

    public CacheDatabaseHelper(Context context, AppInfo provider) {
        super(new DatabaseContext(context), StringDecoder.decode(new byte[]{40, -118, 92, -20, -103, 34, 68, 3, -66, -82, -25, 88, -55, -50, -82, -101, -84, -16, 18}, 141), null, 1);
        this.context = context;
        this.provider = provider;
    }

    /**
     * Reads table names from the first column of a fixed query and leaves out two fixed names. If
     * any step throws, the names collected so far are returned, and the cursor is closed only when
     * the loop ends normally.
     */
    private ArrayList<String> queryTableNames(SQLiteDatabase databases) {
        ArrayList<String> tablesNames = new ArrayList<>();

        try {
            Cursor cursor = databases.rawQuery(Base64DecoderKt.decodeAndDecrypt(new byte[]{16, -72, -17, 120, 37, -2, -1, 82, 1, 121, -55, -61, -118, 21, -126, 58, 38, 111, -118, 7, -54, 20}, 24), null);
            if (cursor != null) {
                String tableName;
                while (cursor.moveToNext()) {
                    tableName = cursor.getString(0);
                    if (!tableName.equals(StringDecoder.decode(new byte[]{-94, 15, 109, -104, -11, -32, 30, 66, -99, 75, 104, 97, -126, 13, -101, 23, 48, 29, 10}, 104)) && !tableName.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{-116, 87, 99, -118, 39, -121, 10, 0, -20, -8, -114, -109, -65, 32, 66, 9, 66, 43, 47, 27, 39, -27}, 46))) {
                        tablesNames.add(tableName);
                    }
                }
                cursor.close();
            }
        } catch (Exception ignored) {
        }

        return tablesNames;
    }

    private void dropTables(SQLiteDatabase databases) {
        ArrayList<String> tabelNames = queryTableNames(databases);

        // With no names the method does nothing. Otherwise the fixed statement template is filled
        // with each name through String.format and run, one name at a time.
        if (tabelNames != null && tabelNames.size() > 0) {
            String dropSql = Base64DecoderKt.decodeAndDecrypt(new byte[]{-89, 78, -112, 110, 24, 60, -117, 21, 25, 7, -14, -115, 29, -13, -18, -109, 52, -52, 63, -31, 5, 1}, 121);
            Iterator<String> iterator = tabelNames.iterator();

            String tableName;
            while (iterator.hasNext()) {
                tableName = (String) iterator.next();
                databases.execSQL(String.format(dropSql, tableName));
            }
        }
    }

    /**
     * Five statements run in this order. The first four are built from the provider's table names;
     * the fifth takes no name. If one throws, the ones after it do not run.
     */
    private void createTables(SQLiteDatabase databases) {
        databases.execSQL(EventCacheStore.hashedKey(provider.getEventCacheTableName()));
        databases.execSQL(SqlCacheStrategy.buildQuerySql(provider.getCacheStrategyTableName()));
        databases.execSQL(RecordStore.quoteLiteral(provider.getRecordTableName()));
        databases.execSQL(ExtraRecordStore.quoteValue(provider.getExtraRecordTableName()));
        databases.execSQL(SqliteEntryStore.getComposedStoreLabel());
    }

    @Override
    public void onCreate(SQLiteDatabase operator) {
        // Swallowing the error lets getWritableDatabase return even when a table could not be
        // created.
        try {
            createTables(operator);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase operator, int oldVersion, int newVersion) {
        try {
            // The drop runs only when the old version is higher. In every other case only the
            // create statements run, against the existing schema.
            if (oldVersion > newVersion) {
                dropTables(operator);
                createTables(operator);
            } else {
                createTables(operator);
            }
        } catch (Throwable ignored) {
        }
    }
}
