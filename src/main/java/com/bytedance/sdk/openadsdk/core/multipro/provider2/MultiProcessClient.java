/*
 * Wraps direct SQLiteDatabase calls on the SDK's database so that callers in any process can read
 * and write a named table. Each method checks its inputs first, then catches and logs any
 * Throwable, so a failure never reaches the caller. On bad input or failure, query yields null,
 * update and delete yield 0, and insert yields nothing.
 */
package com.bytedance.sdk.openadsdk.core.multipro.provider2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.tt.AdDatabaseProvider;

// The SDK's table access for every process: queries, inserts, updates and deletes on a table of the SDK's database
public class MultiProcessClient {

    // The SDK's database as the first commit's event log opens it (AdDatabaseProvider, through the same DbManager)
    private static SQLiteDatabase database(Context context) {
        return AdDatabaseProvider.INSTANCE.getDatabase(context);
    }

    /**
     * The returned Cursor belongs to the caller, who must close it; null means bad input or a
     * failed query.
     */
    public static Cursor query(Context context, String table, String[] columns, String selection, String[] selectionArgs,
                               String groupBy, String having, String orderBy) {
        if (context == null || TextUtils.isEmpty(table)) {
            return null;
        }
        try {
            return database(context).query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Throwable t) {
            LogUtils.logError(t);
            return null;
        }
    }

    /**
     * The insert's row id is thrown away, so a caller can't tell a stored row from a rejected one.
     */
    public static void insert(Context context, String table, ContentValues values) {
        if (context == null || TextUtils.isEmpty(table) || values == null) {
            return;
        }
        try {
            database(context).insert(table, null, values);
        } catch (Throwable t) {
            LogUtils.logError(t);
        }
    }

    /**
     * Returns the number of rows changed; a null selection updates every row of the table.
     */
    public static int update(Context context, String table, ContentValues values, String selection, String[] selectionArgs) {
        if (context == null || TextUtils.isEmpty(table) || values == null) {
            return 0;
        }
        try {
            return database(context).update(table, values, selection, selectionArgs);
        } catch (Throwable t) {
            LogUtils.logError(t);
            return 0;
        }
    }

    /**
     * A null selection deletes every row of the table; the result is the count of rows removed.
     */
    public static int delete(Context context, String table, String selection, String[] selectionArgs) {
        if (context == null || TextUtils.isEmpty(table)) {
            return 0;
        }
        try {
            return database(context).delete(table, selection, selectionArgs);
        } catch (Throwable t) {
            LogUtils.logError(t);
            return 0;
        }
    }
}
