/*
 * Opens the event database through a wrapping context and builds its single event table when the
 * database is first created.
 */
package com.bytedance.vf.s.db;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.plugin.DatabaseContext;
import com.bytedance.vf.s.db.table.EventTable;

public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = Base64DecoderKt.decodeAndDecrypt2(new byte[]{}, 35);
    private static final int DB_VERSION = 1;

    public DbHelper(@Nullable Context context) {
        // The database file is opened through the DatabaseContext wrapper rather than through the
        // given context directly.
        super(new DatabaseContext(context), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database is first created, so the table is built once per
        // database file.
        new EventTable().createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
