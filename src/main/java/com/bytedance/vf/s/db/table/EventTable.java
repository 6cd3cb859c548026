/*
 * Stores event records keyed by their key string and skips keys that are already present. After
 * each attempted insert it runs a follow-up SQL statement that names the table twice. Four name
 * and type pairs define the columns, but each inserted row fills only two of them: the record's
 * key and its timestamp. DbHelper creates this table when it creates the database.
 */
package com.bytedance.vf.s.db.table;

import app.codec.Base64DecoderKt;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.strings.protect.codec.StringDecoder;
import com.bytedance.device.info.DebugLog;
import com.bytedance.monitor.core.db.model.EventRecord;

import java.util.HashMap;

public class EventTable extends BaseTable<EventRecord> {
    public EventTable() {
        // The table name is fixed, so every instance maps to the same table.
        super(StringDecoder.decode(new byte[]{}, 77));
    }

    @Override
    public HashMap<String, String> getColumnTypes() {
        // Four columns are declared here, but toContentValues sets only two of them.
        HashMap<String, String> map = new HashMap<>();
        map.put(Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 88));
        map.put(StringDecoder.decode(new byte[]{}, 191), StringDecoder.decode(new byte[]{}, 4));
        map.put(StringDecoder.decode(new byte[]{}, 120), Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 51));
        map.put(Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 38));
        return map;
    }

    @Override
    public ContentValues toContentValues(EventRecord item) {
        ContentValues values = new ContentValues();
        values.put(Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 171), item.key);
        values.put(Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 94), item.timestamp);
        return values;
    }

    @Override
    public void insert(SQLiteDatabase db, EventRecord item) {
        // The duplicate check comes first. A null item, or a key already stored, returns without
        // writing. If exists hits an error it reports false, and the insert then goes ahead.
        if (item == null || exists(db, item.key)) {
            return;
        }
        super.insert(db, item);

        try {
            // This runs after the superclass insert attempt whether or not the row was written,
            // because super.insert swallows its own errors. A failure here is logged, not thrown.
            db.execSQL(new StringBuilder(Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 212)).append(tableName).append(Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 14)).append(tableName).append(Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 12)).toString());
        } catch (Exception e) {
            DebugLog.logError(e);
        }
    }

    /**
     * Counts the rows that match a selection, with the key bound as its only argument. A null
     * database or an empty key gives false. A query error leaves count at 0, which also gives
     * false.
     */
    public boolean exists(SQLiteDatabase db, String key) {
        if (db == null || TextUtils.isEmpty(key)) {
            return false;
        }
        int count = 0;

        try {
            Cursor cursor = db.query(tableName, null, Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 58), new String[]{key}, null, null, null);
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            DebugLog.logError(e);
        }
        return count > 0;
    }
}
