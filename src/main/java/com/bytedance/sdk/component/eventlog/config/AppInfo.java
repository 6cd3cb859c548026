package com.bytedance.sdk.component.eventlog.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

// What the event log needs from its host: the database it keeps events in and its tables' names
public interface AppInfo {
    String getTraceTableName();

    String getMonitorTableName();

    String getStatsTableName();

    SQLiteDatabase getDatabase(Context context);

    String getTableName();

    String getLogTableName();

    String getExtraTableName();
}
