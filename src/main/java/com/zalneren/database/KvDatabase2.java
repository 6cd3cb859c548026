/*
 * Room database storing KvEntry rows at schema version 2, read and written through KvDao.
 */
package com.zalneren.database;

import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.KvDao;
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.KvEntry;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {KvEntry.class}, version = 2, exportSchema = false)
public abstract class KvDatabase2 extends RoomDatabase {
    // Room generates this method's implementation.
    public abstract KvDao kvDao();
}
