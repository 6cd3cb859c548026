/*
 * Holds one process-wide instance with the application Context and a DatabaseOperator that does
 * the SQLite work. The operator gets its database on every call from the SdkContext's app info and
 * runs one statement. On error it logs and returns a default (0, -1, null or an EmptyCursor),
 * unless a transaction is open on that database; then it rethrows so whoever owns the transaction
 * can roll it back. The List insert wraps a batch in its own transaction and is synchronized on
 * the operator.
 */
package com.bytedance.sdk.component.cache.sqlite;

import app.codec.Base64DecoderKt;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.text.codec.decoder.StringDecoder;
import com.bytedance.sdk.component.event.report.CacheLog;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 该类功能：持有 Application 级 Context 与数据库操作对象
 * 1、使用 Application 级 Context，保证不发生内存泄露
 * 2、使用 单例模式，保证全局只持有一个 DatabaseManager 实例
 */
public class DatabaseManager {

    /**
     * Only the application Context taken in the constructor is kept in this static, not the
     * caller's own Context.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile DatabaseManager instance = null;
    private Context context;
    private DatabaseOperator operator;

    private DatabaseManager(Context context) {
        try {
            // If the given context is null, the exception is swallowed before the operator is
            // created, so getOperator returns null for this instance.
            this.context = context.getApplicationContext();
            if (operator == null) {
                operator = new DatabaseOperator();
            }
        } catch (Throwable throwable) {
        }

    }

    /**
     * 返回 Application 级 Context
     */
    private Context getContext() {
        return context;
    }

    /**
     * 使用 Application 级 Context，保证不发生内存泄露
     */
    public static DatabaseManager getInstance(Context context) {
        // Double-checked locking; volatile makes the fully built instance visible to other
        // threads. Only the first caller's Context is used, and later arguments are ignored.
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    public DatabaseOperator getOperator() {
        return operator;
    }


    public class DatabaseOperator {

        private boolean inTransaction(SdkContext context) {
            // Uses the same lookup as openDatabase, so it returns false when the lookup fails or
            // the database is closed.
            SQLiteDatabase database = openDatabase(context);
            if (database != null && database.inTransaction()) {
                return true;
            }
            return false;
        }

        private SQLiteDatabase openDatabase(SdkContext sdkContext) {
            SQLiteDatabase mSqLiteDatabase = null;
            try {
                // The caller's SdkContext decides on each call which database is used.
                mSqLiteDatabase = sdkContext.getAppInfo().getDatabase(sdkContext.getContext());
                if (mSqLiteDatabase != null && mSqLiteDatabase.isOpen()) {
                    // Turns off SQLiteDatabase's own locking on this handle every time it is
                    // handed out.
                    mSqLiteDatabase.setLockingEnabled(false);
                    return mSqLiteDatabase;
                }
            } catch (Throwable throwable) {
                LogUtils.printStackTrace(throwable);
                // 处于事务中时继续抛出异常
                if (mSqLiteDatabase != null && mSqLiteDatabase.inTransaction()){
                    throw throwable;
                }
            }
            return null;
        }

        public int delete(SdkContext context, String table, String whereClause, String[] whereArgs) {
            int result = 0;
            try {
                SQLiteDatabase db = openDatabase(context);
                if (db != null) {
                    // result stays 0 when no open database was found.
                    result = db.delete(table, whereClause, whereArgs);
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                // Rethrowing only inside a transaction lets the transaction's owner roll back;
                // otherwise 0 is returned.
                if (inTransaction(context)){
                    throw e;
                }
            }
            return result;
        }

        public long insert(SdkContext context, String table, String nullColumnHack, ContentValues values) {
            long result = -1;
            try {
                SQLiteDatabase db = openDatabase(context);
                if (db != null) {
                    // -1 matches SQLiteDatabase.insert's own failure value, so a missing database
                    // and a failed insert look the same to callers.
                    result = db.insert(table, nullColumnHack, values);
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                if (inTransaction(context)){
                    throw e;
                }
            }
            return result;
        }

        public Cursor query(SdkContext context, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
            Cursor result = null;
            try {
                SQLiteDatabase db = openDatabase(context);
                if (db != null) {
                    result = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
                }
            } catch (Throwable e) {
                LogUtils.printStackTrace(e);
                // On an error outside a transaction the caller gets an EmptyCursor with no rows,
                // but a database that could not be found still gives null.
                result = new EmptyCursor();
                if (inTransaction(context)){
                    throw e;
                }
            }
            return result;
        }

        public int update(SdkContext context, String table, ContentValues values, String whereClause, String[] whereArgs) {
            int result = 0;
            try {
                SQLiteDatabase db = openDatabase(context);
                if (db != null) {
                    // result stays 0 when no open database was found or when the update fails
                    // outside a transaction.
                    result = db.update(table, values, whereClause, whereArgs);
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                if (inTransaction(context)){
                    throw e;
                }
            }
            return result;
        }

        /**
         * Synchronized on the operator, so two batches on the same manager do not interleave their
         * transactions.
         */
        public synchronized void insert(SdkContext context, String table, String nullColumnHack, List<CacheItem> values) {
            SQLiteDatabase db = null;
            try {
                db = openDatabase(context);
                if (db != null) {
                    db.beginTransaction();
                    // One ContentValues is reused for every row and cleared after each item, so no
                    // column from one item carries into the next.
                    ContentValues contentValues = new ContentValues();
                    for (int index = 0; index < values.size(); index++) {
                        CacheItem item = values.get(index);
                        if (item == null)
                            continue;
                        String mItemJson = item.toJson();
                        if (mItemJson == null)
                            continue;
                        contentValues.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 98), item.getKey());
                        // The item JSON is encoded through the report config before storage; if
                        // the result is empty the row is skipped, and the key already put is
                        // cleared below.
                        String mEventJsonEncryStr = context.getReportConfig().encode(mItemJson.toString());
                        if (!TextUtils.isEmpty(mEventJsonEncryStr)) {
                            contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238), mEventJsonEncryStr);
                            // Each stored row also gets the current time in milliseconds and two
                            // fixed integer columns set to 0 and 1.
                            contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249), System.currentTimeMillis());
                            contentValues.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 35), 0);
                            contentValues.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129), 1);
                            // SQLiteDatabase.insert returns -1 instead of throwing on a failed
                            // row, so one bad row does not stop the batch.
                            db.insert(table, nullColumnHack, contentValues);
                        }
                        contentValues.clear();
                    }
                    // Marked successful even when items were skipped; all inserted rows commit
                    // together when endTransaction runs.
                    db.setTransactionSuccessful();
                    // Logs the size of the input list, not the rows written: 5 items with 2 nulls
                    // still logs 5.
                    CacheLog.info(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135), table + StringDecoder.decodeAndDecrypt(new byte[]{}, 216) + values.size(), context);
                }
            }catch (Exception e) {
                CacheLog.info(StringDecoder.decodeAndDecrypt(new byte[]{}, 239), table + StringDecoder.decodeAndDecrypt(new byte[]{}, 206) + values.size(), context);
                LogUtils.printStackTrace(e);
                // Once beginTransaction has run, this batch's own transaction is still open here,
                // so those errors are rethrown after finally rolls the batch back; only failures
                // before it are swallowed.
                if (inTransaction(context)){
                    throw e;
                }
            } finally {
                if (db != null) {
                    // Without setTransactionSuccessful this rolls back every row of the batch.
                    db.endTransaction();
                }
            }
        }

        public void execSql(SdkContext context, String sql) throws SQLException {
            try {
                SQLiteDatabase db = openDatabase(context);
                if (db != null) {
                    db.execSQL(sql);
                }
            } catch (Throwable e) {
                // Errors outside a transaction are swallowed without logging, so
                // DatabaseFacade.execSql's error message comes from errors rethrown here, not from
                // those swallowed.
                if (inTransaction(context)){
                    throw e;
                }
            }
        }
    }

    /**
     * Cursor with no rows and no columns, returned for failed queries, so a moveToNext loop ends
     * at once; getters give null or zero and isNull is always true.
     */
    public class EmptyCursor extends AbstractCursor {
        private EmptyCursor() {
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public String[] getColumnNames() {
            return new String[0];
        }

        @Override
        public String getString(int column) {
            return null;
        }

        @Override
        public short getShort(int column) {
            return 0;
        }

        @Override
        public int getInt(int column) {
            return 0;
        }

        @Override
        public long getLong(int column) {
            return 0L;
        }

        @Override
        public float getFloat(int column) {
            return 0.0f;
        }

        @Override
        public double getDouble(int column) {
            return 0.0d;
        }

        @Override
        public boolean isNull(int column) {
            return true;
        }
    }

}
