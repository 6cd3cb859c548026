/*
 * Base class for tables that map items of type T to rows. Subclasses supply the column name and
 * type map used to build the create statement, and the per-item ContentValues used for inserts.
 * createTable and insert each catch and log their own failures instead of throwing.
 */
package com.bytedance.vf.s.db.table;

import app.codec.Base64DecoderKt;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.strings.protect.codec.StringDecoder;
import com.bytedance.device.info.DebugLog;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;

public abstract class BaseTable<T> {
    public final String key = StringDecoder.decode(new byte[]{}, 222);

    public final String tableName;

    public BaseTable(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Called by insert once for each non-null item. The keys it returns must match column names
     * from getColumnTypes.
     */
    public abstract ContentValues toContentValues(T item);

    /**
     * Each entry becomes one column definition. A null map makes createTable do nothing.
     */
    public abstract HashMap<String, String> getColumnTypes();

    public void insert(SQLiteDatabase db, T item) {
        // A null database or a null item returns without writing anything.
        if (db == null || item == null) {
            return;
        }

        try {
            db.insert(tableName, null, toContentValues(item));
        } catch (Exception e) {
            DebugLog.logError(e);
        }
    }

    public void createTable(SQLiteDatabase db) {
        try {
            StringBuilder sqlCreate = new StringBuilder();

            sqlCreate.append(StringDecoder.decode(new byte[]{}, 46)).append(tableName).append(StringDecoder.decode(new byte[]{}, 234));
            HashMap<String, String> map = getColumnTypes();

            if (map != null) {
                Iterator<String> it = map.keySet().iterator();
                String key;
                String type;

                while (it.hasNext()) {
                    key = it.next();
                    type = map.get(key);

                    // Each column appends its name, a separator string, its type and a trailing
                    // string. The loop runs once per map entry, in HashMap iteration order.
                    sqlCreate.append(key).append(Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 248)).append(type).append(Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 37));
                }

                // Remove the last character appended in the loop
                sqlCreate.delete(sqlCreate.length() - 1, sqlCreate.length());
                sqlCreate.append(StringDecoder.decode(new byte[]{}, 175));

                // This runs only when the column map is non-null. Any SQL error is caught and
                // logged.
                db.execSQL(sqlCreate.toString());
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
