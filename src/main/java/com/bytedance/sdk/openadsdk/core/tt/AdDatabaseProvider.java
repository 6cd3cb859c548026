/*
 * Supplies the table names and one shared SQLite database that an event component asks for through
 * the AppInfo interface. The database is opened lazily on the first getDatabase call and then
 * reused; two of the table-name lookups return null.
 */
package com.bytedance.sdk.openadsdk.core.tt;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.event.api.AppInfo;
import com.bytedance.sdk.openadsdk.core.DbManager;
import com.bytedance.sdk.openadsdk.core.DbManagerHolder;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.text.crypto.codec.StringDecoder;

public class AdDatabaseProvider implements AppInfo {
    public static final AdDatabaseProvider INSTANCE = new AdDatabaseProvider();
    /**
     * Volatile so that the double-checked lock in getDatabase publishes a fully opened database to
     * other threads.
     */
    private volatile SQLiteDatabase database;

    @Override
    public String getExtraRecordTableName() {
        return StringDecoder.decode(new byte[]{}, 210);
    }

    @Override
    public String getRecordTableName() {
        return Base64DecoderKt.decode(new byte[]{}, 135);
    }

    @Override
    public String getEventCacheTableName() {
        return Base64DecoderKt.decode(new byte[]{}, 90);
    }

    @Override
    public SQLiteDatabase getDatabase(Context context) {
        // The check is repeated inside the class lock so that threads racing on the first call
        // open the connection once. The context argument is not used; SdkContext's context is used
        // instead.
        if (database == null) {
            synchronized (AdDatabaseProvider.class) {
                if (database == null) {
                    DbManager.Connection dbManager = DbManagerHolder.get(SdkContext.getContext()).getConnection();
                    dbManager.open();
                    database = dbManager.getDatabase();
                }
            }
        }
        return database;
    }

    @Override
    public String getCacheStrategyTableName() {
        return StringDecoder.decode(new byte[]{}, 162);
    }

    @Override
    public String getOptionalTableName() {
        return null;
    }

    @Override
    public String getFallbackTableName() {
        return null;
    }
}
