/*
 * Keeps events in a SQLite table (id, name, json) and later sends them one by one to
 * AnalyticsHelper.sendEvent. initHelpers must run first: until a helper exists, inserts are
 * dropped, the count reads 0 and uploads return at once. Every database use holds the singleton's
 * lock. uploadEvents copies the rows under the lock and sends them outside it. A row is deleted
 * only after its send returns, so failed events stay for the next upload.
 */
package app.device.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.bridge.AnalyticsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The app's event cache: events recorded by {@code SessionStats} wait here (one row each: name and JSON properties)
 * until they are uploaded to the analytics SDK through {@link AnalyticsHelper#sendEvent}.
 */
public class EventCache {
    private static final String DB_NAME = "event_cache.db";
    private static final String TABLE = "events";

    private static EventCache instance;

    /**
     * Null until initHelpers runs; the gate that every method checks.
     */
    private SQLiteOpenHelper helper;
    private Context context;

    private EventCache() {
    }

    public static synchronized EventCache getInstance() {
        if (instance == null) {
            instance = new EventCache();
        }
        return instance;
    }

    /** Opens the cache's database (the app's own); events recorded before this are not kept. */
    public synchronized void initHelpers(Context context) {
        Context appContext = context.getApplicationContext();
        // A second call with the same application context keeps the open helper; a different one
        // replaces it.
        if (helper != null && appContext == this.context) {
            return;
        }
        this.context = appContext;
        // Database version 1, and onUpgrade does nothing, so the table layout is only ever set by
        // onCreate.
        helper = new SQLiteOpenHelper(appContext, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, json TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized void insertRecord(String eventName, String json) {
        // Without a helper the event is lost rather than queued.
        if (helper == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", eventName);
        values.put("json", json);
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public synchronized int getRecordCount() {
        if (helper == null) {
            return 0;
        }
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
        try {
            // An empty table yields 0 from COUNT(*); the 0 fallback only covers a cursor without a
            // row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Sends every cached event and removes those sent. */
    public void uploadEvents() {
        List<long[]> ids = new ArrayList<>();
        List<String[]> records = new ArrayList<>();
        // Rows are copied under the lock so the sends below run without blocking inserts. The two
        // lists stay index-aligned, which the delete relies on.
        synchronized (this) {
            if (helper == null) {
                return;
            }
            Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT id, name, json FROM " + TABLE + " ORDER BY id", null);
            try {
                while (cursor.moveToNext()) {
                    ids.add(new long[]{cursor.getLong(0)});
                    records.add(new String[]{cursor.getString(1), cursor.getString(2)});
                }
            } finally {
                cursor.close();
            }
        }
        for (int i = 0; i < records.size(); i++) {
            String[] record = records.get(i);
            try {
                // Example: rows 3, 4 and 5 are read and the send for 4 throws. Rows 3 and 5 are
                // deleted, and 4 is logged, skipped and sent again on the next upload.
                reportMap(record[0], toMap(record[1]));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                continue;
            }
            synchronized (this) {
                // Deletes by row id, so rows inserted during the upload are left alone.
                helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(ids.get(i)[0])});
            }
        }
    }

    /** Sends the event at once, without caching it. */
    public void reportMap(String eventName, Map<String, Object> properties) {
        AnalyticsHelper.sendEvent(eventName, properties);
    }

    private static Map<String, Object> toMap(String json) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        // A null or empty json field becomes an empty property map. Malformed text throws, and
        // uploadEvents treats that like a failed send.
        JSONObject object = new JSONObject(json == null || json.isEmpty() ? "{}" : json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.get(key));
        }
        return map;
    }
}
