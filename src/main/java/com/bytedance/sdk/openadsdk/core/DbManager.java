/*
 * Wraps a single SQLiteOpenHelper over the SDK's database file. getDatabase() stays null until
 * open() has run on the connection, so callers must open first.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The SDK's own database (the event log keeps its tables in it), opened through one connection
public class DbManager {
    private final Connection connection;

    DbManager(Context context) {
        // Prefers the application context and falls back to the given one only when that is null.
        this.connection = new Connection(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public Connection getConnection() {
        return connection;
    }

    public static class Connection extends SQLiteOpenHelper {
        private volatile SQLiteDatabase database;

        Connection(Context context) {
            // Schema version 1, with empty onCreate and onUpgrade, so the helper itself creates
            // and migrates no tables.
            super(context, "openadsdk.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Synchronized, so concurrent callers open the file once; a database that was closed is
         * reopened on the next call.
         */
        public synchronized void open() {
            if (database == null || !database.isOpen()) {
                database = getWritableDatabase();
            }
        }

        public SQLiteDatabase getDatabase() {
            return database;
        }
    }
}
