package com.bytedance.sdk.component.event.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The database a session stores its events in, and the table of each store (null: the store is not kept).
 */
public interface AppInfo {
    String getExtraRecordTableName();

    String getRecordTableName();

    String getEventCacheTableName();

    SQLiteDatabase getDatabase(Context context);

    String getCacheStrategyTableName();

    String getOptionalTableName();

    String getFallbackTableName();
}
