package com.bytedance.vf.s.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.device.info.DebugLog;
import com.bytedance.monitor.core.db.model.EventRecord;
import com.bytedance.vf.s.db.table.EventTable;

/**
 * Keeps the paths of report files already sent, in the monitor's database
 */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final EventTable table = new EventTable();
    private volatile SQLiteDatabase db;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        try {
            db = new DbHelper(context).getWritableDatabase();
        } catch (Throwable e) {
            DebugLog.logError(e);
        }
    }

    public void save(EventRecord record) {
        if (db != null) {
            table.insert(db, record);
        }
    }

    public boolean isSent(String path) {
        return db != null && table.exists(db, path);
    }
}
