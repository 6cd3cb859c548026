/*
 * Static entry points that check their arguments and send each read, write and raw SQL call to the
 * operator of the single DatabaseManager. Each method catches any Throwable, so callers get a
 * neutral result instead of an exception. Each call looks up the singleton with the given Context
 * and passes the SdkContext on, because the operator uses that SdkContext to find the database.
 */
package com.bytedance.sdk.component.cache.sqlite;

import app.codec.Base64DecoderKt;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.text.codec.decoder.StringDecoder;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;

import java.util.List;

/**
 * 业务无关性基础数据库接口
 */
public class DatabaseFacade {

    public static int delete(Context context, String table, String selection, String[] selectionArgs, SdkContext sdkContext) {
        // An empty or null table name returns 0 rows deleted without touching the database.
        if (TextUtils.isEmpty(table))
            return 0;
        int result = 0;
        try {
            // The row count comes from the operator; if anything throws, result stays 0.
            result = DatabaseManager.getInstance(context).getOperator().delete(sdkContext, table, selection, selectionArgs);
        } catch (Throwable throwable) {
        }
        return result;
    }

    public static void insert(Context context, String table, ContentValues values, SdkContext sdkContext) {
        // Null values or an empty table name means nothing is inserted, and the caller gets no
        // result either way.
        if (values == null || TextUtils.isEmpty(table))
            return;
        try {
            DatabaseManager.getInstance(context).getOperator().insert(sdkContext, table, null, values);
        } catch (Throwable throwable) {
        }
    }

    public static Cursor query(Context context, String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder, SdkContext sdkContext) {
        if (TextUtils.isEmpty(table))
            return null;
        Cursor result = null;
        try {
            // The caller owns and must close the returned cursor. Null means the table name was
            // empty or the call threw here; on a query error the operator itself may return an
            // EmptyCursor instead.
            result = DatabaseManager.getInstance(context).getOperator().query(sdkContext, table, projection, selection, selectionArgs, null, null, sortOrder);
        } catch (Throwable throwable) {
        }
        return result;
    }

    public static int update(Context context, String table, ContentValues values, String selection, String[] selectionArgs, SdkContext sdkContext) {
        if (values == null || TextUtils.isEmpty(table))
            return 0;
        int result = 0;
        try {
            // Returns the rows updated, or 0 when values are null, the table name is empty or the
            // update throws.
            result = DatabaseManager.getInstance(context).getOperator().update(sdkContext, table, values, selection, selectionArgs);
        } catch (Throwable throwable) {
        }
        return result;
    }

    /**
     * 执行SQL语句
     */
    public static String execSql(Context context, String sql, SdkContext sdkContext) {
        // An empty or null statement returns a decoded message without touching the database.
        if (TextUtils.isEmpty(sql))
            return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216);
        try {
            // Uri.decode turns percent-escapes into the characters they encode before SQLite sees
            // the text, so "%20" becomes a space.
            DatabaseManager.getInstance(context).getOperator().execSql(sdkContext, Uri.decode(sql));
        } catch (Throwable e) {
            // On failure the result is a decoded prefix followed by the exception message, so
            // callers tell success from failure by the returned text alone.
            return new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216)).append(e.getMessage()).toString();
        }
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 92);
    }

    /**
     * 根据表名插入数据
     * <p>
     * 注意：
     * 该方法不做 {值} 合法性校验
     */
    public static void insert(Context context, String tableName,
                              List<CacheItem> metricList, SdkContext sdkContext) {
        if (metricList == null || TextUtils.isEmpty(tableName))
            return;
        try {
            // The operator writes the whole list in one transaction and skips null items and items
            // whose JSON is null.
            DatabaseManager.getInstance(context).getOperator().insert(sdkContext, tableName, null, metricList);
        } catch (Throwable throwable) {
        }
    }
}
