/*
 * Serves as the single shared AppInfo, supplying fixed cache table names and one lazily opened
 * writable database. getDatabase uses double-checked locking on a volatile field. The first call
 * builds a CacheDatabaseHelper with the context it is given, and every later call gets the same
 * database whatever context it passes. The optional and fallback table names are always null.
 */
package com.bytedance.sdk.component.database.cache;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obfuscator.strings.codec.StringDecoder;
import com.bytedance.sdk.component.event.api.AppInfo;

public class DatabaseManager implements AppInfo {
    public static final DatabaseManager INSTANCE = new DatabaseManager();
    /**
     * Volatile, so a thread that skips the lock still sees a fully opened database.
     */
    private volatile SQLiteDatabase database;

    @Override
    public String getExtraRecordTableName() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{4, -121, 28, -13, -17, 81, -96, -105, 114, -64, -75, -80, -16, 50, -120, -102, -74, -10, 73, -21, 25, 11, -100, (byte) 147, -39, 12, 5, 93, 11, 74, 42, 98}, 187);
    }

    @Override
    public String getRecordTableName() {
        return StringDecoder.decode(new byte[]{115, -118, -39, -15, -30, -10, 7, 83, 37, 49, 116, -44, 105, -76, 65, 96, -57, -71, 85, -93, 118, -26}, 153);
    }

    @Override
    public String getEventCacheTableName() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{-101, -41, -24, -54, -103, -31, 24, -33, -17, -107, -119, -66, -74, 55, 40, -3, -63, 65, 46, 70, 4, -27, 80, 57, 21, -52, 13, 94, -100, -5, -23, -45}, 214);
    }

    @Override
    public SQLiteDatabase getDatabase(Context context) {
        // Fast path with no lock once the database is open.
        if (database != null) {
            return database;
        }

        synchronized (this) {
            // Checked again under the lock, so threads that race here open the database only once.
            if (database == null) {
                database = new CacheDatabaseHelper(context, this)
                        .getWritableDatabase();
            }
            return database;
        }
    }

    @Override
    public String getCacheStrategyTableName() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{-24, -57, 2, -73, -12, 91, -121, 21, 31, -116, -85, -15, 13, -28, -122, -118, -52, -86, 95, 3, -93, 52, -15, -114, 28, -46, -14, 89, 112, -1, -82, 39, 69}, 143);
    }

    @Override
    public String getOptionalTableName() {
        // Null means no optional table name is supplied.
        return null;
    }

    @Override
    public String getFallbackTableName() {
        return null;
    }
}
